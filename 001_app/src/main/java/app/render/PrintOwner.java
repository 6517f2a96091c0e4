package app.render;

import java.awt.Graphics2D;
import java.awt.print.PageFormat;

/** The print job a text item belongs to: its graphics, page format, margins (fractions of the page) and width scale. */
public class PrintOwner {
  public final Graphics2D canvas;
  public final PageFormat pageFormat;
  public double marginLeft, marginTop, scale = 1;

  public PrintOwner(Graphics2D canvas, PageFormat pageFormat) { this.canvas = canvas; this.pageFormat = pageFormat; }

  /** Lays out the text items on this owner's page; each becomes this owner's item. */
  public void layoutText(TextItem... items) {
    for (TextItem item : items) {
      item.owner = this;
      item.layoutText();
    }
  }
}
