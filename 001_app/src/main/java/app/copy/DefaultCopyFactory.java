package app.copy;

import app.graph.Edge;
import app.graph.Graph;
import app.graph.Node;
import java.util.Map;

/** Copies structure only: a plain node per node and a plain edge per edge. */
public class DefaultCopyFactory implements app.util.CopyFactory {
  public Node copyEdge(Graph target, Node original) { return target.createNode(); }
  public Edge copyEdgeBend(Graph target, Node s, Node t, Edge original) { return target.createEdge(s, t); }
  public Graph createEmptyNode() { return new Graph(); }
  public void prepareCopy(Graph source, Graph target) {}
  public void finishCopy(Graph source, Graph target, Map nodeMap, Map edgeMap) {}
}
