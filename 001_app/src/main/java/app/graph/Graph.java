package app.graph;

import diagram.base.GraphEvent;
import diagram.base.GraphListener;
import java.util.ArrayList;
import java.util.List;

/** A directed graph: nodes, edges, listeners and update brackets (event 4 opens one, event 5 closes the outermost). */
public class Graph {
  final List<Node> nodeList = new ArrayList<>();
  final List<Edge> edgeList = new ArrayList<>();
  final List<GraphListener> listeners = new ArrayList<>();
  private int updates;

  public Node createNode() { Node n = new Node(this); nodeList.add(n); fire(0); return n; }

  public Edge createEdge(Node source, Node target) { Edge e = new Edge(this, source, target); edgeList.add(e); fire(1); return e; }

  /** Removes the node and its edges. */
  public void removeNode(Node n) {
    for (Edge e : new ArrayList<>(edgeList)) if (e.source == n || e.target == n) removeEdge(e);
    if (nodeList.remove(n)) { n.graph = null; fire(2); }
  }

  public void removeEdge(Edge e) { if (edgeList.remove(e)) { e.graph = null; fire(3); } }

  public NodeCursor nodes() { return new ListCursor(nodeList); }
  public EdgeCursor edges() { return new ListCursor(edgeList); }
  public int nodeCount() { return nodeList.size(); }
  public int edgeCount() { return edgeList.size(); }
  public boolean contains(Node n) { return n != null && n.graph == this; }
  public boolean contains(Edge e) { return e != null && e.graph == this; }

  public void addGraphListener(GraphListener l) { listeners.add(l); }
  public void removeGraphListener(GraphListener l) { listeners.remove(l); }

  public void beginUpdate() { if (updates++ == 0) fire(4); }
  public void endUpdate() { if (--updates == 0) fire(5); }

  protected void fire(int type) {
    for (GraphListener l : new ArrayList<>(listeners)) l.onGraphEvent(new GraphEvent(this, type));
  }
}
