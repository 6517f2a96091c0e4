package graph;

import java.util.ArrayList;
import java.util.List;

/** A directed graph: nodes and edges in creation order. */
public class Graph {
    private final List<Node> nodes = new ArrayList<>();
    private final List<Edge> edges = new ArrayList<>();

    public Node createNode() {
        Node node = new Node(nodes.size());
        nodes.add(node);
        return node;
    }

    public Edge createEdge(Node source, Node target) {
        Edge edge = new Edge(source, target, edges.size());
        edges.add(edge);
        return edge;
    }

    public EdgeCursor edges() {
        return EdgeCursor.of(edges);
    }
}
