package graph;

/** A directed edge of a {@link Graph}. */
public class Edge {
    private final Node source;
    private final Node target;
    private final int index;

    Edge(Node source, Node target, int index) {
        this.source = source;
        this.target = target;
        this.index = index;
    }

    public Node source() {
        return source;
    }

    public Node target() {
        return target;
    }

    public String toString() {
        return "e" + index + "(" + source + "->" + target + ")";
    }
}
