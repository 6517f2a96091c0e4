package app.graph;

/** Walks over edges. */
public interface EdgeCursor {
  boolean ok();
  void next();
  Edge edge();
}
