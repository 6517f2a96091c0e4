package app.graph;

/** Walks over nodes. */
public interface NodeCursor {
  boolean ok();
  void next();
  Node node();
}
