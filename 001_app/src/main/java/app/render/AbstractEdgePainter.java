package app.render;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.geom.GeneralPath;

/** Paints an edge along the straight path between the centres of its end nodes. */
public abstract class AbstractEdgePainter {
  /** Paints the context's edge; antialiased graphics get the offset pass too. */
  public void paint(Graphics2D g, EdgeContext ec) {
    boolean anti = RenderingHints.VALUE_ANTIALIAS_ON.equals(g.getRenderingHint(RenderingHints.KEY_ANTIALIASING));
    NodeLayout s = ec.graph.getLayout(ec.edge.source()), t = ec.graph.getLayout(ec.edge.target());
    GeneralPath path = new GeneralPath();
    path.moveTo(s.getCenterX(), s.getCenterY());
    path.lineTo(t.getCenterX(), t.getCenterY());
    Stroke old = g.getStroke();
    g.setStroke(getLineStroke(ec, anti));
    paintEdge(ec, new EdgeGroup(), path, g, anti);
    g.setStroke(old);
  }

  protected abstract void paintEdge(EdgeContext ec, EdgeGroup group, GeneralPath path, Graphics2D g, boolean anti);

  public boolean shouldPaintOffset(EdgeContext ec, Graphics2D g, boolean anti) { return anti; }

  public boolean shouldPaintPlain(EdgeContext ec, Graphics2D g, boolean anti) { return true; }

  protected Stroke getLineStroke(EdgeContext ec, boolean anti) { return ec.getLineStyle(); }
}
