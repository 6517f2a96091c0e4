package app.util;

import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.Graph;
import app.graph.Node;
import app.graph.NodeCursor;
import java.util.HashMap;
import java.util.Map;

/** Copies a graph through a copy factory. */
public final class GraphCopier {
  private GraphCopier() {}

  public static Graph copy(Graph source, CopyFactory factory) {
    Graph target = factory.createEmptyNode();
    Map<Node, Node> nodes = new HashMap<>();
    Map<Edge, Edge> edges = new HashMap<>();
    factory.prepareCopy(source, target);
    for (NodeCursor c = source.nodes(); c.ok(); c.next()) nodes.put(c.node(), factory.copyEdge(target, c.node()));
    for (EdgeCursor c = source.edges(); c.ok(); c.next())
      edges.put(c.edge(), factory.copyEdgeBend(target, nodes.get(c.edge().source()), nodes.get(c.edge().target()), c.edge()));
    factory.finishCopy(source, target, nodes, edges);
    return target;
  }
}
