package app.render;

import java.awt.Graphics2D;

/** Callbacks for painting the items of a view. */
public interface PainterAdapter {
  void paintLabel(Graphics2D g, int viewId, EdgeContext context);
  void paintNode(Graphics2D g, int viewId, Page node);
}
