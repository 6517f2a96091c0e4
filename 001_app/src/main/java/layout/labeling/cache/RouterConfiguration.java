package layout.labeling.cache;

import graph.Edge;
import graph.Graph;
import java.util.HashMap;
import java.util.HashSet;

/** The router's settings: label handling, the descriptor of each edge, edges kept out of grouping. */
public class RouterConfiguration {
    private final EdgeDescriptor defaultDescriptor;
    private final HashMap<Edge, EdgeDescriptor> descriptors = new HashMap<>();
    private final HashSet<Edge> excluded = new HashSet<>();
    private final DistributionSettings distributionSettings = new DistributionSettings();
    private boolean labelCrossingCost;
    private boolean labelAvoidance;

    public RouterConfiguration(EdgeDescriptor defaultDescriptor) {
        this.defaultDescriptor = defaultDescriptor;
    }

    public boolean isLabelCrossingCostEnabled() {
        return labelCrossingCost;
    }

    public void setLabelCrossingCostEnabled(boolean enabled) {
        labelCrossingCost = enabled;
    }

    public boolean isLabelAvoidanceEnabled() {
        return labelAvoidance;
    }

    public void setLabelAvoidanceEnabled(boolean enabled) {
        labelAvoidance = enabled;
    }

    /** The edge's own descriptor, or the default one. */
    public EdgeDescriptor getDescriptor(Edge edge) {
        return descriptors.getOrDefault(edge, defaultDescriptor);
    }

    public void setDescriptor(Edge edge, EdgeDescriptor descriptor) {
        descriptors.put(edge, descriptor);
    }

    /** Whether the edge's earlier route is kept out of its cluster's shared entries. */
    public boolean isExcluded(Edge edge, Graph graph) {
        return excluded.contains(edge);
    }

    public void setExcluded(Edge edge, boolean exclude) {
        if (exclude) excluded.add(edge); else excluded.remove(edge);
    }

    public DistributionSettings getDistributionSettings() {
        return distributionSettings;
    }
}
