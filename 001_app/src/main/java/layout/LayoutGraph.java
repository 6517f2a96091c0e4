package layout;

import graph.DataProvider;
import graph.Edge;
import graph.Graph;
import graph.Node;
import java.util.HashMap;

/** A graph with node, edge and edge label layouts and data providers registered by key. */
public class LayoutGraph extends Graph {
    private static final EdgeLabelLayout[] NO_LABELS = new EdgeLabelLayout[0];
    private final HashMap<Object, DataProvider> dataProviders = new HashMap<>();
    private final HashMap<Node, NodeLayout> nodeLayouts = new HashMap<>();
    private final HashMap<Edge, EdgeLayout> edgeLayouts = new HashMap<>();
    private final HashMap<Edge, EdgeLabelLayout[]> labelLayouts = new HashMap<>();

    public DataProvider getDataProvider(Object key) {
        return dataProviders.get(key);
    }

    public void addDataProvider(Object key, DataProvider provider) {
        dataProviders.put(key, provider);
    }

    public NodeLayout getNodeLayout(Node node) {
        return nodeLayouts.get(node);
    }

    public void setNodeLayout(Node node, NodeLayout layout) {
        nodeLayouts.put(node, layout);
    }

    public EdgeLayout getEdgeLayout(Edge edge) {
        return edgeLayouts.get(edge);
    }

    public void setEdgeLayout(Edge edge, EdgeLayout layout) {
        edgeLayouts.put(edge, layout);
    }

    public EdgeLabelLayout[] getEdgeLabelLayouts(Edge edge) {
        return labelLayouts.getOrDefault(edge, NO_LABELS);
    }

    public void setEdgeLabelLayouts(Edge edge, EdgeLabelLayout... labels) {
        labelLayouts.put(edge, labels);
    }
}
