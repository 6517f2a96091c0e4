package app.render;

/** Realizer part: the hit test of a realizer. */
public interface ContainsTest {
  boolean contains(NodeShape realizer, double x, double y);
}
