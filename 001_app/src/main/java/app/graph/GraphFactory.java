package app.graph;

/** Creates graphs, nodes and edges for a copy, from their originals. */
public interface GraphFactory {
  Graph copyNode(Object graphHint);
  Node copyEdgeRealizer(Graph graph, Object original);
  Edge copyEdgeLabel(Graph graph, Node source, Node target, Object original);
}
