package app.render;

/** Accepts the selected edges of a graph. */
public class EdgeSelector {
  private final Disposable graph;

  public EdgeSelector(Disposable graph) { this.graph = graph; }

  public boolean accepts(app.graph.Edge e) { return graph.isSelected(e); }

  /** This selector as a boolean data provider. */
  public app.util.DataProviderAdapter asDataProvider() { return new ValueMatcher(this); }
}
