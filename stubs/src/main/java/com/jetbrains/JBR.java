// Stand-in for the runtime's own API: font metrics as the runtime measures them.
package com.jetbrains;

import java.awt.Font;
import java.awt.font.FontRenderContext;

public final class JBR {
  private JBR() {
  }

  public interface FontMetricsAccessor {
    java.awt.FontMetrics getMetrics(Font font, FontRenderContext context);

    float codePointWidth(java.awt.FontMetrics metrics, int codePoint);
  }

  private static final FontMetricsAccessor FONT_METRICS = new FontMetricsAccessor() {
    @Override
    public java.awt.FontMetrics getMetrics(Font font, FontRenderContext context) {
      return new java.awt.FontMetrics(font) {
        @Override
        public FontRenderContext getFontRenderContext() {
          return context;
        }
      };
    }

    @Override
    public float codePointWidth(java.awt.FontMetrics metrics, int codePoint) {
      return (float)metrics.getFont().getStringBounds(new String(Character.toChars(codePoint)), metrics.getFontRenderContext()).getWidth();
    }
  };

  public static FontMetricsAccessor getFontMetricsAccessor() {
    return FONT_METRICS;
  }
}
