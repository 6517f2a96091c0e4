package app.render;

/** Realizer part: sets a realizer up when a configuration is applied to it. */
public interface RealizerInitializer {
  void initialize(ConfigurableRealizer realizer);
}
