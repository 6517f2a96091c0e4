package app.graph;

/** A directed edge between two nodes of one graph. */
public class Edge {
  Graph graph;
  final Node source, target;

  Edge(Graph graph, Node source, Node target) { this.graph = graph; this.source = source; this.target = target; }

  public Graph getGraph() { return graph; }
  public Node source() { return source; }
  public Node target() { return target; }
}
