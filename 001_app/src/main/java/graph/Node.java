package graph;

/** A node of a {@link Graph}; its index is its place in creation order. */
public class Node {
    private final int index;

    Node(int index) {
        this.index = index;
    }

    public String toString() {
        return "n" + index;
    }
}
