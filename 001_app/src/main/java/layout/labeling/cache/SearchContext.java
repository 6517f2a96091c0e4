package layout.labeling.cache;

import graph.Edge;
import graph.EdgeCursor;
import graph.Node;
import java.util.HashMap;
import java.util.List;

/**
 * One round of the path search: the edges routed in it, the edge being routed, the paths found
 * so far and the records kept for every edge across rounds. The search sets the current edge
 * before routing it and hands each found path in with setPath.
 */
public class SearchContext {
    private final RouterContext routerContext;
    private final EdgeRecords records;
    private final List<Edge> edges;
    private final HashMap<Edge, Path> paths = new HashMap<>();
    private Edge currentEdge;

    public SearchContext(RouterContext routerContext, EdgeRecords records, List<Edge> edges) {
        this.routerContext = routerContext;
        this.records = records;
        this.edges = edges;
    }

    public EdgeCursor edges() {
        return EdgeCursor.of(edges);
    }

    public EdgeRecords getEdgeRecords() {
        return records;
    }

    /** The paths found in this round. */
    public HashMap<Edge, Path> getPaths() {
        return paths;
    }

    /** Keeps the path for the round and in the edge's record, with the interval of each entry as found. */
    public void setPath(Edge edge, Path path) {
        paths.put(edge, path);
        EdgeRecord record = records.computeIfAbsent(edge, e -> new EdgeRecord());
        record.history = path;
        for (CellEntry entry : path.getEntries()) record.putInfo(entry, new EntranceInfo(entry.getInterval()));
    }

    public Edge getCurrentEdge() {
        return currentEdge;
    }

    public void setCurrentEdge(Edge edge) {
        currentEdge = edge;
    }

    /** A cell covered by the current edge's source node. */
    public boolean isStartCell(Cell cell) {
        return covers(cell, currentEdge.source());
    }

    /** A cell covered by the current edge's target node. */
    public boolean isEndCell(Cell cell) {
        return covers(cell, currentEdge.target());
    }

    private static boolean covers(Cell cell, Node node) {
        List nodes = (List) cell.getData(CellDataKeys.COVERING_NODES);
        return nodes != null && nodes.contains(node);
    }

    public EdgeDataStore getEdgeData() {
        return routerContext.getEdgeData();
    }

    /** The descriptor the current edge is routed with. */
    public EdgeDescriptor getSettings() {
        return getEdgeData().getDescriptor(currentEdge);
    }
}
