package app.render;

/** Edge style handler: sets up a view when its style is applied. */
public interface TargetHandler {
  void initialize(RoutingView view);
}
