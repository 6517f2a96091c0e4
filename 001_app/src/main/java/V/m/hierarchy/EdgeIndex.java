package V.m.hierarchy;

import V.base.NodeList;
import app.graph.Node;
import app.render.Disposable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** The group hierarchy of a graph: which nodes are groups and which group holds each node. */
public class EdgeIndex {
  private final Disposable graph;
  private final Map<Node, Node> parents = new HashMap<>();
  private final Set<Node> groups = new HashSet<>();

  /** Makes this the hierarchy of the graph. */
  public EdgeIndex(Disposable graph) { this.graph = graph; graph.hierarchy = this; }

  /** Puts the child into the group, which becomes a group node. */
  public void setParent(Node child, Node group) { parents.put(child, group); groups.add(group); }

  public Node getParent(Node n) { return parents.get(n); }
  public boolean isGroupNode(Node n) { return groups.contains(n); }

  public NodeList getChildren(Node group) {
    NodeList children = new NodeList();
    for (app.graph.NodeCursor c = graph.nodes(); c.ok(); c.next()) if (parents.get(c.node()) == group) children.add(c.node());
    return children;
  }

  /** The group's children move up to the group's parent; the node stays as a plain node. */
  public void dissolveGroup(Node group) {
    for (Node child : getChildren(group)) setParentOrTop(child, parents.get(group));
    groups.remove(group);
  }

  /** Removes the nodes from the graph; children of a removed group move up to its parent. */
  public void removeNodes(NodeList nodes) {
    for (Node n : nodes) {
      dissolveGroup(n);
      parents.remove(n);
      graph.removeNode(n);
    }
  }

  private void setParentOrTop(Node child, Node parent) { if (parent == null) parents.remove(child); else parents.put(child, parent); }
}
