package app.render;

import javax.swing.Timer;

/** Carries the latest selection event to a view, once, shortly after it is posted. */
public class SelectionBridge {
  private final GraphView target;
  private SelectionEvent event;
  final Timer timer;

  public SelectionBridge(GraphView target) {
    this.target = target;
    timer = new Timer(50, new SelectionHandler(this));
    timer.setRepeats(false);
  }

  public void post(SelectionEvent e) { event = e; timer.restart(); }

  static SelectionEvent getEvent(SelectionBridge b) { return b.event; }
  static void setEvent(SelectionBridge b, SelectionEvent e) { b.event = e; }
  static GraphView getTarget(SelectionBridge b) { return b.target; }
}
