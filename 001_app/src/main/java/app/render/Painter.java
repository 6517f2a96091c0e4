package app.render;

import java.awt.Graphics2D;

/** Paints a page; painters may be chained to a parent. */
public abstract class Painter {
  protected final Painter parent;

  public Painter(Painter parent) { this.parent = parent; }

  public abstract void paint(Graphics2D g, Page page);
}
