package layout.labeling.cache;

/** A step of a path: entering a cell through an interval, coming from the previous entry. */
public class CellEntry {
    private final Cell cell;
    private CellEntry previous;
    private Interval interval;
    private double cost;
    private boolean closed;

    public CellEntry(Cell cell, CellEntry previous, Interval interval) {
        this.cell = cell;
        this.previous = previous;
        this.interval = interval;
    }

    /** A copy with the same cell, previous entry, interval, cost and state. */
    CellEntry(CellEntry other) {
        this(other.cell, other.previous, other.interval);
        this.cost = other.cost;
        this.closed = other.closed;
    }

    public Cell getCell() {
        return cell;
    }

    public CellEntry getPrevious() {
        return previous;
    }

    public void setPrevious(CellEntry previous) {
        this.previous = previous;
    }

    public Interval getInterval() {
        return interval;
    }

    public void setInterval(Interval interval) {
        this.interval = interval;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    /** Closed entries are not expanded again by the search. */
    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public String toString() {
        return cell + interval.toString();
    }
}
