package graph;

/** A value per edge; edges never set give null. */
public interface EdgeMap {
    void set(Edge edge, Object value);

    Object get(Edge edge);
}
