package app.render;

import java.awt.Graphics2D;

/** Draws edges with an edge painter and pages with a page painter (by default one that paints nothing). */
public class PainterHost {
  public AbstractEdgePainter edgePainter = new FramedEdgePainter();
  public Painter pagePainter = new EmptyPainter(null);

  /** The painter callbacks that reach this host. */
  public PainterAdapter adapter() { return new DelegatingPainter(this); }

  public void drawEdge(Graphics2D g, EdgeContext ec) { edgePainter.paint(g, ec); }
  public void drawNode(Graphics2D g, Page page) { pagePainter.paint(g, page); }
}
