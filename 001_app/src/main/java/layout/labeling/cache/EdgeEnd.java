package layout.labeling.cache;

import graph.Node;

/** The end of an edge a search starts from. */
public class EdgeEnd {
    private final Node node;

    public EdgeEnd(Node node) {
        this.node = node;
    }

    public Node getNode() {
        return node;
    }
}
