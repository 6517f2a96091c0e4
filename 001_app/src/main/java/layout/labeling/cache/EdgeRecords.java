package layout.labeling.cache;

import graph.Edge;
import java.util.HashMap;

/** The record of each edge, kept across search rounds. */
public class EdgeRecords extends HashMap<Edge, EdgeRecord> {
    /** The edge's recorded path, or null. */
    public Path getPath(Edge edge) {
        EdgeRecord record = get(edge);
        return record != null ? record.history : null;
    }
}
