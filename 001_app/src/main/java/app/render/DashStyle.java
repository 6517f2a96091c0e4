package app.render;

import java.awt.BasicStroke;

/** An edge line stroke of a style type: 0 solid, 1 dashed, 2 dotted, 127 a custom dash pattern. */
public class DashStyle extends BasicStroke {
  private final byte type;

  public DashStyle(float width, float[] dash) { super(width, CAP_BUTT, JOIN_MITER, 10, dash, 0); type = 127; }

  private DashStyle(float width, byte type, float[] dash) { super(width, CAP_BUTT, JOIN_MITER, 10, dash, 0); this.type = type; }

  public static DashStyle getInstance(int width, byte type) {
    float w = Math.max(width, 1);
    return new DashStyle(width, type, type == 1 ? new float[] {4 * w, 2 * w} : type == 2 ? new float[] {w, w} : null);
  }

  public byte getStyleType() { return type; }
}
