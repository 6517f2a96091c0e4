package layout.labeling.cache;

/** A closed range [min, max] on a cell border. */
public class Interval {
    private static final double EPSILON = 1.0E-6D;
    private final double min;
    private final double max;

    public Interval(double min, double max) {
        this.min = min;
        this.max = max;
    }

    /** Same bounds, up to rounding. */
    public boolean matches(Interval other) {
        return other != null && Math.abs(min - other.min) < EPSILON && Math.abs(max - other.max) < EPSILON;
    }

    public String toString() {
        return "[" + min + "," + max + "]";
    }
}
