package layout.labeling.cache;

/** How an edge entered a cell: the interval of the cell's border it crossed. */
public class EntranceInfo {
    private final Interval interval;

    public EntranceInfo(Interval interval) {
        this.interval = interval;
    }

    public Interval getInterval() {
        return interval;
    }
}
