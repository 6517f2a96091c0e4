package layout.labeling.cache;

/** The search's time budget, asked with a step counter that grows by one per search step. */
abstract class TimeLimit {
    protected abstract boolean isExceeded(long counter);

    public abstract long getElapsedMillis();
}
