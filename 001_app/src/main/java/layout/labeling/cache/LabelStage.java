package layout.labeling.cache;

import graph.Edge;
import graph.EdgeMap;
import java.util.ArrayList;
import java.util.List;

/**
 * The label stage as a router outside this package drives it: the edge clustering and the label
 * crossing penalty, with their hooks called in the order SearchExtension gives, the search's time
 * budget and the cells' cost states.
 */
public final class LabelStage {
    private final LabelClusterStage clusters = new LabelClusterStage();
    private final LabelCrossingPenalty labels = new LabelCrossingPenalty();
    private TimeLimit timeLimit;

    public void initialize(RouterContext context, ObstacleCollection obstacles) {
        clusters.initialize(context);
        labels.initialize(context, obstacles);
    }

    public void prepareCell(Cell cell) {
        labels.prepareCell(cell);
    }

    public void cleanupCell(Cell cell) {
        labels.cleanupCell(cell);
    }

    public void initializeEdges(SearchContext context) {
        clusters.initializeEdges(context);
    }

    public void initializeCurrentEdge(SearchContext context) {
        clusters.initializeCurrentEdge(context);
    }

    public List<CellEntry> startEntrances() {
        List<CellEntry> entrances = new ArrayList<>();
        clusters.appendStartEntrances(entrances);
        return entrances;
    }

    public double cost(CellEntry entry) {
        return clusters.calculateCost(entry);
    }

    public void finalizeCurrentEdge(SearchContext context) {
        clusters.finalizeCurrentEdge(context);
    }

    public void finalizeEdges(SearchContext context) {
        clusters.finalizeEdges(context);
    }

    /** The edge's cluster (printable), or null. */
    public Object clusterOf(Edge edge) {
        EdgeMap map = LabelClusterStage.getClusterMap(clusters);
        return map != null ? map.get(edge) : null;
    }

    /** Starts the search's time budget, which ends the given milliseconds from now. */
    public void startTimer(long millis) {
        long now = System.currentTimeMillis();
        timeLimit = new BackoffTimer(now, now + millis);
    }

    /** Whether the time budget is spent, asked with the search's step counter. */
    public boolean isTimeExceeded(long step) {
        return timeLimit.isExceeded(step);
    }

    public long getElapsedMillis() {
        return timeLimit.getElapsedMillis();
    }

    /** A cell's cost state, counting labels under the keys that the mapper gives their cells. */
    public LabelCostState createCostState(CellKeyMapper keys) {
        return new LabelCostState(keys);
    }

    public void cleanup() {
        clusters.cleanup();
    }
}
