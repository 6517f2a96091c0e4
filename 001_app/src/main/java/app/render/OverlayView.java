package app.render;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

/** A layer drawn over a view: it holds and paints its drawables, the graph drawn over the view first, then its images. */
public class OverlayView {
  private final NodePainter graphPainter = new NodePainter(this);
  private final List<Drawable> drawables = new ArrayList<>(List.of(graphPainter));

  /** The graph drawn over the view. */
  public Disposable getGraph() { return graphPainter.graph; }

  /** Adds an image drawn at the given bounds. */
  public void addImage(BufferedImage image, Rectangle bounds) { drawables.add(new ImageNodePainter(image, bounds)); }

  public void paint(Graphics2D g) {
    for (Drawable d : drawables) {
      if (d instanceof PreparedDrawable p) p.prepare(g);
      d.paint(g);
    }
  }
}
