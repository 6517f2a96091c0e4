// Stand-in for the host IDE platform: a separator line with a caption.
package com.intellij.ui;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class SeparatorWithText extends JComponent {
  private String caption;
  private boolean captionCentered = true;

  public String getCaption() {
    return caption;
  }

  public void setCaption(String caption) {
    this.caption = caption;
    revalidate();
    repaint();
  }

  public void setCaptionCentered(boolean captionCentered) {
    this.captionCentered = captionCentered;
    repaint();
  }

  @Override
  public Dimension getPreferredSize() {
    FontMetrics metrics = getFontMetrics(getFont() != null ? getFont() : new JLabel().getFont());
    int width = caption == null ? 0 : metrics.stringWidth(caption);
    return new Dimension(width, metrics.getHeight());
  }

  @Override
  protected void paintComponent(Graphics g) {
    FontMetrics metrics = g.getFontMetrics();
    int y = getHeight() / 2;
    g.setColor(JBColor.border());
    if (caption == null || caption.isEmpty()) {
      g.drawLine(0, y, getWidth(), y);
      return;
    }
    int textWidth = metrics.stringWidth(caption);
    int x = captionCentered ? (getWidth() - textWidth) / 2 : 0;
    g.drawLine(0, y, Math.max(0, x - 4), y);
    g.drawLine(x + textWidth + 4, y, getWidth(), y);
    g.setColor(getForeground());
    g.drawString(caption, x, y + metrics.getAscent() / 2);
  }
}
