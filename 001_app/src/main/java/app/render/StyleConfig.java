package app.render;

/** A named set of edge style handlers. */
public class StyleConfig {
  public final String name;
  SourceHandler sourceHandler;
  ArrowPainter arrowPainter;
  PathCalculator pathCalculator;
  BendHandler bendHandler;
  LabelPainter labelPainter;
  NodeSpec nodeSpec;
  RouteCache routeCache;
  PortFinder portFinder;
  EdgeSpec edgeSpec;
  PointSource pointSource;
  LayoutMapper layoutMapper;
  Dispatcher dispatcher;
  PathPainter pathPainter;
  TargetHandler targetHandler;
  GridRouter gridRouter;
  PathFinder pathFinder;

  public StyleConfig(String name) { this.name = name; }
}
