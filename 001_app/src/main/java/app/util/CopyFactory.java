package app.util;

import app.graph.Edge;
import app.graph.Graph;
import app.graph.Node;
import java.util.Map;

/** Makes the parts of a graph copy: the target graph, each node and each edge, with hooks before and after. */
public interface CopyFactory {
  Node copyEdge(Graph target, Node original);
  Edge copyEdgeBend(Graph target, Node source, Node targetNode, Edge original);
  Graph createEmptyNode();
  void prepareCopy(Graph source, Graph target);
  void finishCopy(Graph source, Graph target, Map nodeMap, Map edgeMap);
}
