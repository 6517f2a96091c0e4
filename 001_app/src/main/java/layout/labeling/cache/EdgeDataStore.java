package layout.labeling.cache;

import graph.Edge;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Per-edge data of one run: which edges are routed (selected), their group infos, descriptors
 * set for the run over the configuration's, and the element the search currently starts from.
 */
public class EdgeDataStore {
    private final RouterConfiguration configuration;
    private final HashSet<Edge> selected = new HashSet<>();
    private final HashMap<Edge, EdgeGroupInfo> groupInfos = new HashMap<>();
    private final HashMap<Edge, EdgeDescriptor> descriptors = new HashMap<>();
    private EdgeEnd currentElement;

    EdgeDataStore(RouterConfiguration configuration) {
        this.configuration = configuration;
    }

    public boolean isSelected(Edge edge) {
        return selected.contains(edge);
    }

    public void setSelected(Edge edge, boolean select) {
        if (select) selected.add(edge); else selected.remove(edge);
    }

    /** Grouping is on once any edge has group info. */
    public boolean isGroupingEnabled() {
        return !groupInfos.isEmpty();
    }

    public EdgeGroupInfo getGroupInfo(Edge edge) {
        return groupInfos.get(edge);
    }

    public void setGroupInfo(Edge edge, EdgeGroupInfo info) {
        groupInfos.put(edge, info);
    }

    /** The descriptor set for this run, else the configuration's. */
    public EdgeDescriptor getDescriptor(Edge edge) {
        EdgeDescriptor descriptor = descriptors.get(edge);
        return descriptor != null ? descriptor : configuration.getDescriptor(edge);
    }

    public void setDescriptor(Edge edge, EdgeDescriptor descriptor) {
        descriptors.put(edge, descriptor);
    }

    public EdgeEnd getCurrentElement() {
        return currentElement;
    }

    public void setCurrentElement(EdgeEnd element) {
        currentElement = element;
    }
}
