package app.render;

/** A node or edge of a graph was selected. */
public class SelectionEvent {
  private final Disposable graph;
  private final Object subject;

  public SelectionEvent(Disposable graph, Object subject) { this.graph = graph; this.subject = subject; }

  public boolean isNodeEvent() { return subject instanceof app.graph.Node; }
  public boolean isEdgeEvent() { return subject instanceof app.graph.Edge; }
  public Disposable getGraph() { return graph; }
  public Object getSubject() { return subject; }
}
