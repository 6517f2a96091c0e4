// Stand-in for the host IDE platform: a popup window holding a content component. Without a display the popup
// is "shown" without a window: it becomes visible and tells its listeners.
package com.intellij.ui.popup;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.popup.JBPopup;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.openapi.ui.popup.JBPopupListener;
import com.intellij.openapi.ui.popup.LightweightWindowEvent;
import com.intellij.openapi.ui.popup.PopupShowOptionsBuilder;
import com.intellij.openapi.ui.popup.PopupShowOptionsImpl;
import com.intellij.openapi.ui.popup.StackingPopupDispatcher;
import com.intellij.ui.CaptionPanel;
import com.intellij.ui.TitlePanel;
import com.intellij.ui.awt.RelativePoint;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AbstractPopup implements JBPopup {
  private JComponent content = new JPanel(new BorderLayout());
  private Project project;
  private final List<JBPopupListener> listeners = new CopyOnWriteArrayList<>();
  private String caption;
  private Runnable finalRunnable;
  private Dimension size;
  private boolean ok;
  private boolean visible;
  private boolean disposed;
  private JWindow window;

  public AbstractPopup() {
  }

  /** Sets the project and the content the popup shows. */
  public AbstractPopup init(Project project, JComponent content) {
    this.project = project;
    this.content = content;
    return this;
  }

  public void addListener(JBPopupListener listener) { listeners.add(listener); }

  public void removeListener(JBPopupListener listener) { listeners.remove(listener); }

  public void setAdText(String s, int alignment) { }

  public CaptionPanel getTitle() {
    if (caption == null) return new CaptionPanel();
    TitlePanel panel = new TitlePanel(null, null);
    panel.setText(caption);
    return panel;
  }

  public void setCaption(String title) { caption = title; }

  public boolean isModalContext() { return false; }

  public void setFinalRunnable(Runnable finalRunnable) { this.finalRunnable = finalRunnable; }

  public void setRequestFocus(boolean requestFocus) { }

  public void setMinimumSize(Dimension size) { }

  public void setSpeedSearchAlwaysShown() { }

  public void setSpeedSearchEmptyText(String text) { }

  public boolean isVisible() { return visible; }

  public boolean isPersistent() { return false; }

  public void showInCenterOf(Component component) {
    Dimension s = getSize();
    show(new RelativePoint(component, new Point((component.getWidth() - s.width) / 2, (component.getHeight() - s.height) / 2)));
  }

  public void showUnderneathOf(Component component) { showUnderneathOf(component, true); }

  public void showUnderneathOf(Component component, boolean useAlignment) { show(new RelativePoint(component, new Point(0, component.getHeight()))); }

  public void show(RelativePoint point) { showAt(point.getComponent(), point.getScreenPoint()); }

  public void showInBestPositionFor(DataContext dataContext) { show(JBPopupFactory.getInstance().guessBestPopupLocation(dataContext)); }

  public void showInBestPositionFor(Editor editor) { show(new RelativePoint(editor.getContentComponent(), new Point(0, 0))); }

  public void showInScreenCoordinates(Component owner, Point point) { showAt(owner, point); }

  public void showInFocusCenter() {
    Component focused = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
    if (focused != null) showInCenterOf(focused); else showAt(null, new Point());
  }

  protected void showImpl(PopupShowOptionsBuilder showOptions) {
    PopupShowOptionsImpl options = showOptions.build();
    showAt(options.getOwner(), new Point(options.getScreenX(), options.getScreenY()));
  }

  public boolean canShow() { return !visible && !disposed; }

  public void setSize(Dimension size) {
    this.size = size;
    if (window != null) window.setSize(size);
  }

  public Dimension getSize() { return size != null ? size : content.getPreferredSize(); }

  public JComponent getContent() { return content; }

  public JComponent getComponent() { return content; }

  public Project getProject() { return project; }

  public void showCenteredInCurrentWindow(Project project) {
    Window current = getCurrentWindow(project);
    if (current != null) showInCenterOf(current); else showAt(null, new Point());
  }

  protected Window getCurrentWindow(Project project) {
    return KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
  }

  protected void beforeShow() {
    for (JBPopupListener listener : listeners) listener.beforeShown(new LightweightWindowEvent(this));
  }

  private void showAt(Component owner, Point screenPoint) {
    if (!canShow()) return;
    beforeShow();
    if (!GraphicsEnvironment.isHeadless()) {
      window = new JWindow(owner == null ? null : SwingUtilities.getWindowAncestor(owner));
      window.getContentPane().add(content);
      window.pack();
      window.setLocation(screenPoint);
      window.setVisible(true);
    }
    visible = true;
    StackingPopupDispatcher.getInstance().onPopupShown(this);
  }

  public void setOk(boolean ok) { this.ok = ok; }

  public boolean isOk() { return ok; }

  public void cancel() { cancel(null); }

  public void cancel(InputEvent e) {
    if (!visible) return;
    visible = false;
    if (window != null) window.dispose();
    window = null;
    StackingPopupDispatcher.getInstance().onPopupHidden(this);
    for (JBPopupListener listener : listeners) listener.onClosed(new LightweightWindowEvent(this, ok));
    if (finalRunnable != null) finalRunnable.run();
  }

  public void pack(boolean width, boolean height) {
    if (window != null) window.pack();
  }

  public void dispose() {
    if (disposed) return;
    cancel(null);
    disposed = true;
  }

  public boolean isDisposed() { return disposed; }

  public Point getBestPositionFor(DataContext dataContext) { return JBPopupFactory.getInstance().guessBestPopupLocation(dataContext).getScreenPoint(); }

  public boolean isFocused() { return window != null && window.isFocused(); }

  public void moveToFitScreen() {
    if (window == null) return;
    java.awt.Rectangle screen = window.getGraphicsConfiguration().getBounds();
    Point location = window.getLocation();
    location.x = Math.max(screen.x, Math.min(location.x, screen.x + screen.width - window.getWidth()));
    location.y = Math.max(screen.y, Math.min(location.y, screen.y + screen.height - window.getHeight()));
    window.setLocation(location);
  }

  public boolean isNativePopup() { return false; }
}
