package graph;

import java.util.List;

/** Walks a sequence of edges: {@code for (c = ...; c.ok(); c.next()) c.edge()}. */
public interface EdgeCursor {
    boolean ok();

    Edge edge();

    void next();

    /** A cursor over the list as it is while walked. */
    static EdgeCursor of(List<Edge> edges) {
        return new EdgeCursor() {
            private int index;

            public boolean ok() {
                return index < edges.size();
            }

            public Edge edge() {
                return edges.get(index);
            }

            public void next() {
                index++;
            }
        };
    }
}
