package app.render;

/** What a graph action works on. */
public class ActionContext {
  private final Disposable graph;

  public ActionContext(Disposable graph) { this.graph = graph; }

  public Disposable getGraph() { return graph; }
}
