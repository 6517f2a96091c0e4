package app.render;

/** Holds a view and refreshes it when an update of the view's graph ends. */
public class GraphPanel {
  private final GraphView view;

  public GraphPanel(GraphView view) {
    this.view = view;
    view.graph.addGraphListener(new GraphEventHandler(this));
  }

  static GraphView getView(GraphPanel p) { return p.view; }

  static void refresh(GraphPanel p) { p.view.updateView(); }
}
