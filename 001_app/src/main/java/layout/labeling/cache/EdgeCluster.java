package layout.labeling.cache;

import graph.Node;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/** Edges of one source node and group id, with the spacing they keep and the entries they share. */
class EdgeCluster {
    private final Node source;
    private final Object groupId;
    private boolean processed;
    private double spacing;
    private final List edges = new ArrayList();
    private final List entries = new ArrayList();
    private final Set entrySet = new HashSet();

    EdgeCluster(Node source, Object groupId, boolean processed) {
        this.source = source;
        this.groupId = groupId;
        this.processed = processed;
    }

    void addEntry(CellEntry entry) {
        if (entrySet.add(entry)) entries.add(entry);
    }

    void removeEntry(CellEntry entry) {
        if (entrySet.remove(entry)) entries.remove(entry);
    }

    public boolean equals(Object o) {
        return o instanceof EdgeCluster c && c.source == source && Objects.equals(c.groupId, groupId);
    }

    public int hashCode() {
        return Objects.hash(source, groupId);
    }

    public String toString() {
        return "cluster(" + source + ", " + groupId + ", edges " + edges + ", spacing " + spacing + ", entries " + entries + ")";
    }

    static List getEdges(EdgeCluster c) {
        return c.edges;
    }

    static boolean isProcessed(EdgeCluster c) {
        return c.processed;
    }

    static void setProcessed(EdgeCluster c, boolean processed) {
        c.processed = processed;
    }

    static double getSpacing(EdgeCluster c) {
        return c.spacing;
    }

    static void setSpacing(EdgeCluster c, double spacing) {
        c.spacing = spacing;
    }

    static List getEntries(EdgeCluster c) {
        return c.entries;
    }

    static Set getEntrySet(EdgeCluster c) {
        return c.entrySet;
    }
}
