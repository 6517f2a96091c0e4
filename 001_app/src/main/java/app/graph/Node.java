package app.graph;

/** A node; it knows its graph until it is removed. */
public class Node {
  Graph graph;

  Node(Graph graph) { this.graph = graph; }

  public Graph getGraph() { return graph; }
}
