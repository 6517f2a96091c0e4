package app.render;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyListener;
import javax.swing.Action;

/** While active, releasing its key on the component runs its action. */
public class ZoomKeyController {
  final Component component;
  private final int keyCode;
  private final Action action;
  private boolean active;
  private KeyListener listener;

  public ZoomKeyController(Component component, int keyCode, Action action) {
    this.component = component;
    this.keyCode = keyCode;
    this.action = action;
  }

  public void setActive(boolean b) {
    active = b;
    if (b && listener == null) component.addKeyListener(listener = new KeyReleaseListener(this));
  }

  public boolean isActive() { return active; }

  public void trigger() { action.actionPerformed(new ActionEvent(component, ActionEvent.ACTION_PERFORMED, "zoom")); }

  static int getKeyCode(ZoomKeyController c) { return c.keyCode; }
  static void setListener(ZoomKeyController c, KeyListener l) { c.listener = l; }
}
