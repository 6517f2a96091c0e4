package app.render;

import app.graph.EdgeCursor;
import app.graph.NodeCursor;
import java.awt.Graphics2D;

/** Paints the edges (each through the graph's per-edge context) and then the node shapes. */
public class DefaultGraphPainter implements GraphPainter {
  public AbstractEdgePainter edgePainter = new FramedEdgePainter();

  public void paint(Graphics2D g, Disposable graph) {
    app.graph.DataProvider contexts = new NodeRealizerFactory(graph, false);
    for (EdgeCursor c = graph.edges(); c.ok(); c.next()) {
      g.setColor(graph.getPage(c.edge()).color);
      edgePainter.paint(g, (EdgeContext) contexts.get(c.edge()));
    }
    for (NodeCursor c = graph.nodes(); c.ok(); c.next()) graph.getRealizer(c.node()).paint(g);
  }
}
