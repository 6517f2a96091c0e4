package app.render;

import java.awt.Font;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;

/** A text placed on a printed page; subclasses lay it out. */
public abstract class TextItem {
  public Rectangle2D.Double bounds = new Rectangle2D.Double();
  public String text;
  public Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 12);
  public TextLayout layout;
  public PrintOwner owner;

  abstract void layoutText();
}
