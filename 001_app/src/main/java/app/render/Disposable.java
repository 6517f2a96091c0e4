package app.render;

import V.base.UndoableEdit;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.ListCursor;
import app.graph.Node;
import app.graph.NodeCursor;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The view graph: a graph whose nodes have layouts (their shapes) and whose edges have pages; it keeps the selection, the views that show it, its group hierarchy and its undo history. */
public class Disposable extends app.graph.Graph {
  private final Map<Node, NodeLayout> layouts = new HashMap<>();
  private final Map<Edge, Page> pages = new HashMap<>();
  private final Set<Object> selected = new LinkedHashSet<>();
  final List<GraphView> views = new ArrayList<>();
  /** The group hierarchy, once an EdgeIndex is made for this graph. */
  public V.m.hierarchy.EdgeIndex hierarchy;
  final UndoHistory undo = new UndoHistory();

  public Disposable() {}

  /** A copy of the given graph with copies of its layouts and pages. */
  public Disposable(Disposable source) {
    Map<Node, Node> copies = new HashMap<>();
    for (NodeCursor c = source.nodes(); c.ok(); c.next()) copies.put(c.node(), createNode(source.getLayout(c.node()).createCopy()));
    for (EdgeCursor c = source.edges(); c.ok(); c.next())
      createEdge(copies.get(c.edge().source()), copies.get(c.edge().target()), source.getPage(c.edge()).createCopy());
  }

  public Node createNode() { return createNode(new NodeShape()); }

  public Node createNode(NodeLayout layout) {
    Node n = super.createNode();
    setLayout(n, layout);
    return n;
  }

  public Edge createEdge(Node s, Node t) { return createEdge(s, t, new Page()); }

  public Edge createEdge(Node s, Node t, Page page) {
    Edge e = super.createEdge(s, t);
    pages.put(e, page);
    return e;
  }

  public void removeNode(Node n) { super.removeNode(n); selected.remove(n); layouts.remove(n); }

  public void removeEdge(Edge e) { super.removeEdge(e); selected.remove(e); pages.remove(e); }

  public NodeLayout getLayout(Node n) { return layouts.get(n); }

  public void setLayout(Node n, NodeLayout layout) {
    layout.node = n;
    layout.graph = this;
    layouts.put(n, layout);
  }

  public Page getPage(Edge e) { return pages.get(e); }

  /** The node's layout as a shape; a plain layout is given a shape in its place. */
  public NodeShape getRealizer(Node n) {
    NodeLayout l = layouts.get(n);
    if (!(l instanceof NodeShape)) {
      NodeShape s = new NodeShape();
      s.setFrame(l.x, l.y, l.width, l.height);
      setLayout(n, s);
      return s;
    }
    return (NodeShape) l;
  }

  public V.geom.Point getCenter(Node n) { NodeLayout l = layouts.get(n); return new V.geom.Point(l.getCenterX(), l.getCenterY()); }

  public Rectangle getBoundingBox() {
    Rectangle2D box = null;
    for (NodeLayout l : layouts.values()) {
      Rectangle2D r = new Rectangle2D.Double(l.x, l.y, l.width, l.height);
      box = box == null ? r : box.createUnion(r);
    }
    return box == null ? new Rectangle() : box.getBounds();
  }

  /** Releases something registered on this graph: a graph listener or a view. */
  public void dispose(Object registered) {
    if (registered instanceof diagram.base.GraphListener l) removeGraphListener(l);
    views.remove(registered);
  }

  public boolean isSelected(Object item) { return selected.contains(item); }

  /** Selects or unselects a node or edge; only items of this graph can be selected. */
  public void setSelected(Object item, boolean b) {
    if (!b) selected.remove(item);
    else if (item instanceof Node n ? contains(n) : item instanceof Edge e && contains(e)) selected.add(item);
  }

  public NodeCursor selectedNodes() {
    List<Node> nodes = new ArrayList<>();
    for (Object o : selected) if (o instanceof Node n) nodes.add(n);
    return new ListCursor(nodes);
  }

  public void updateViews() { for (GraphView v : new ArrayList<>(views)) v.updateView(); }

  /** Records the nodes' layouts and bounds in the undo history, so that undo puts them back. */
  public void backupNodes(NodeCursor nodes) {
    List<Node> list = new V.base.NodeList(nodes);
    Map<Node, NodeLayout[]> before = snapshot(list), after = new HashMap<>();
    undo.addEdit(new UndoableEdit() {
      public void undo() { after.putAll(snapshot(list)); restore(before); }
      public void redo() { restore(after); }
    });
  }

  /** Undoes the last recorded edit, if any. */
  public void undo() { undo.undo(); }

  /** Redoes the last undone edit, if any. */
  public void redo() { undo.redo(); }

  /** How many edits the undo history keeps (40 by default). */
  public void setHistoryLimit(int limit) { undo.setHistoryLimit(limit); }

  /** Schedules an update of the node's layout to the target's frame as a task, and runs it. */
  public void updateLayout(Node n, NodeLayout target) {
    NodeLayoutTask task = new NodeLayoutTask(this, new app.render.core.TaskData(getLayout(n), target), 0);
    task.scheduleUpdate();
    task.run();
  }

  private Map<Node, NodeLayout[]> snapshot(List<Node> nodes) {
    Map<Node, NodeLayout[]> m = new HashMap<>();
    for (Node n : nodes) { NodeLayout l = layouts.get(n); m.put(n, new NodeLayout[] {l, new NodeLayout(l.x, l.y, l.width, l.height)}); }
    return m;
  }

  private void restore(Map<Node, NodeLayout[]> m) {
    m.forEach((n, p) -> { if (contains(n)) { setLayout(n, p[0]); p[0].setFrame(p[1].x, p[1].y, p[1].width, p[1].height); } });
    updateViews();
  }
}
