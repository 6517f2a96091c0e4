package app.render;

import java.awt.event.KeyEvent;
import javax.swing.Action;
import javax.swing.JSlider;

/** The zoom and pan controls of a view: zoom buttons, four pan buttons, a log-scale zoom slider and a key-triggered zoom in. */
public class ZoomController {
  final GraphView canvas;
  /** Set while the slider and the zoom are brought in line, in either direction, so that neither echoes the other. */
  private boolean adjusting;
  boolean screenUnits = true;
  double scrollStep = 20, minZoom = 0.05, maxZoom = 20;
  public final Action zoomIn, zoomOut, up, down, left, right;
  public final JSlider slider = new JSlider(-200, 200, 0);
  public final ZoomKeyController keyZoom;

  public ZoomController(GraphView view) {
    canvas = view;
    zoomIn = new ZoomAction(this, 1.25, new ZoomIcon(this, true));
    zoomOut = new ZoomAction(this, 0.8, new ZoomIcon(this, false));
    up = new NavigationAction(this, (byte) 1, null);
    right = new NavigationAction(this, (byte) 4, null);
    left = new NavigationAction(this, (byte) 8, null);
    down = new NavigationAction(this, (byte) 2, null);
    slider.addChangeListener(new ZoomSliderListener(this));
    view.addPropertyChangeListener("Zoom", new ZoomSliderSync(this, slider));
    keyZoom = new ZoomKeyController(view, KeyEvent.VK_ADD, zoomIn);
  }

  public double getScrollStep() { return scrollStep; }
  public double getMaximumZoom() { return maxZoom; }
  public double getMinimumZoom() { return minZoom; }

  static boolean usesScreenUnits(ZoomController c) { return c.screenUnits; }
  static boolean isUpdating(ZoomController c) { return c.adjusting; }
  static void setUpdating(ZoomController c, boolean b) { c.adjusting = b; }
  static boolean isSyncing(ZoomController c) { return c.adjusting; }
  static void setSyncing(ZoomController c, boolean b) { c.adjusting = b; }
}
