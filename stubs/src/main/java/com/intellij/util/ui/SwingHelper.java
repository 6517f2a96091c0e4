// Stand-in for the host IDE platform: Swing helpers.
package com.intellij.util.ui;

import java.awt.Color;
import java.awt.Font;
import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkListener;

public final class SwingHelper {
  private SwingHelper() {
  }

  /** Builds a read-only HTML pane. */
  public static final class HtmlViewerBuilder {
    private String text = "";
    private Font font;
    private Color background;
    private Color foreground;
    private HyperlinkListener hyperlinkListener;

    public HtmlViewerBuilder setCarryTextOver(boolean carryTextOver) { return this; }

    public HtmlViewerBuilder setText(String text) { this.text = text; return this; }

    public HtmlViewerBuilder setFont(Font font) { this.font = font; return this; }

    public HtmlViewerBuilder setBackground(Color background) { this.background = background; return this; }

    public HtmlViewerBuilder setForeground(Color foreground) { this.foreground = foreground; return this; }

    public HtmlViewerBuilder setHyperlinkListener(HyperlinkListener listener) { this.hyperlinkListener = listener; return this; }

    public JEditorPane create() {
      JEditorPane pane = new JEditorPane("text/html", text);
      pane.setEditable(false);
      pane.setOpaque(background != null);
      if (background != null) pane.setBackground(background);
      if (foreground != null) pane.setForeground(foreground);
      if (font != null) pane.setFont(font);
      if (hyperlinkListener != null) pane.addHyperlinkListener(hyperlinkListener);
      pane.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, true);
      return pane;
    }
  }
}
