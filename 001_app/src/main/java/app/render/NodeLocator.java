package app.render;

/** Realizer part: finds the node a realizer or layout belongs to. */
public interface NodeLocator {
  /** The node itself, or the node of a bound layout; null otherwise. */
  static app.graph.Node findNode(Object subject) {
    return subject instanceof app.graph.Node n ? n : subject instanceof NodeLayout l ? l.node : null;
  }
}
