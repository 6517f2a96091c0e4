package app.render;

import app.event.ViewEvent;
import app.event.ViewListener;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JComponent;

/** A view of a graph: zoom, centre, active state and selection mode (1 nodes, 2 edges); it fires "Zoom" and "Graph" property changes. */
public class GraphView extends JComponent {
  Disposable graph;
  private double zoom = 1, centerX, centerY;
  private boolean active;
  public int mode = 1;
  public GraphPainter painter = new DefaultGraphPainter();
  final List<ViewListener> viewListeners = new ArrayList<>();

  public GraphView(Disposable graph) {
    this.graph = graph;
    graph.views.add(this);
    viewListeners.add(new EventHandler(this));
  }

  public Disposable getGraph() { return graph; }

  public void setGraph(Disposable g) {
    Disposable old = graph;
    old.views.remove(this);
    graph = g;
    g.views.add(this);
    firePropertyChange("Graph", old, g);
  }

  public double getZoom() { return zoom; }

  public void setZoom(double z) { double old = zoom; zoom = z; firePropertyChange("Zoom", old, z); }

  public Point2D getCenter() { return new Point2D.Double(centerX, centerY); }

  public void setCenter(double x, double y) { centerX = x; centerY = y; }

  public boolean isActive() { return active; }

  static void setActive(GraphView v, boolean b) { v.active = b; }

  /** Tells the view's listeners of an event. */
  public void fire(ViewEvent e) { for (ViewListener l : new ArrayList<>(viewListeners)) l.handle(e); }

  public void updateView() { repaint(); }

  public void selectNode(app.graph.Node n) { graph.setSelected(n, true); }
  public void selectEdge(app.graph.Edge e) { graph.setSelected(e, true); }
  public void update() { updateView(); }

  public void clearNodes() { for (app.graph.NodeCursor c = graph.nodes(); c.ok(); c.next()) graph.setSelected(c.node(), false); }

  public void clearEdges() { for (app.graph.EdgeCursor c = graph.edges(); c.ok(); c.next()) graph.setSelected(c.edge(), false); }

  /** Paints the graph, zoomed about the view centre. */
  public void paintGraph(Graphics2D g) {
    Graphics2D g2 = (Graphics2D) g.create();
    g2.translate(getWidth() / 2.0, getHeight() / 2.0);
    g2.scale(zoom, zoom);
    g2.translate(-centerX, -centerY);
    painter.paint(g2, graph);
    g2.dispose();
  }

  protected void paintComponent(Graphics g) { paintGraph((Graphics2D) g); }
}
