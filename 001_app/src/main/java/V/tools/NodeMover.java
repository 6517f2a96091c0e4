package V.tools;

import app.graph.Node;
import app.graph.NodeCursor;
import app.render.Disposable;
import app.render.NodeLayout;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/** Moves nodes as one block so that the centre of their common bounds lands on a given point. */
public final class NodeMover {
  private NodeMover() {}

  public static void moveNodes(Disposable graph, NodeCursor nodes, double x, double y) {
    List<NodeLayout> layouts = new ArrayList<>();
    Rectangle2D box = null;
    for (; nodes.ok(); nodes.next()) {
      NodeLayout l = graph.getLayout(nodes.node());
      layouts.add(l);
      Rectangle2D r = new Rectangle2D.Double(l.x, l.y, l.width, l.height);
      box = box == null ? r : box.createUnion(r);
    }
    if (box == null) return;
    for (NodeLayout l : layouts) { l.x += x - box.getCenterX(); l.y += y - box.getCenterY(); }
    // a group whose bounds feature is on grows to hold its moved children
    for (NodeLayout l : layouts) {
      Node parent = graph.hierarchy == null ? null : graph.hierarchy.getParent(l.node);
      NodeLayout p = graph.getLayout(parent);
      V.m.hierarchy.BoundsFeature f = p instanceof app.render.NodeShape s ? s.getBoundsFeature() : null;
      if (f != null && f.isEnabled() && !layouts.contains(p)) p.include(l);
    }
  }

  public static void moveNode(Disposable graph, Node node, double x, double y) {
    moveNodes(graph, new app.graph.ListCursor(List.of(node)), x, y);
  }
}
