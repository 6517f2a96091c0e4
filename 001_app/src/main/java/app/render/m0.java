package app.render;

/** Port part: hit test of a port. */
public interface m0 {
  boolean contains(NodePort port, double x, double y);
}
