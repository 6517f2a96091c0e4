package geom;

/** An axis-parallel rectangle: top-left corner (x, y), width and height. */
public class Rectangle {
    private final double x;
    private final double y;
    private final double width;
    private final double height;

    public Rectangle(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    /** True when the interiors overlap; rectangles that only touch do not intersect. */
    public boolean intersects(Rectangle other) {
        return x < other.x + other.width && other.x < x + width && y < other.y + other.height && other.y < y + height;
    }

    public String toString() {
        return "[" + x + "," + y + " " + width + "x" + height + "]";
    }
}
