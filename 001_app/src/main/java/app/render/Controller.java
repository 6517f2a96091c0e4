package app.render;

/** Keeps a graph listener on whatever graph its view shows: when the view's graph changes, the listener leaves the old graph for the new one. */
public class Controller {
  private final GraphView view;
  private final diagram.base.GraphListener listener;
  private Object pending;

  public Controller(GraphView view, diagram.base.GraphListener listener) {
    this.view = view;
    this.listener = listener;
    view.addPropertyChangeListener("Graph", new ValueChangeListener(this));
    updateState();
  }

  static Object getPending(Controller c) { return c.pending; }
  static void setPending(Controller c, Object o) { c.pending = o; }

  public void updateState() {
    if (pending == null) { view.graph.addGraphListener(listener); pending = listener; }
  }
}
