package app.render;

/** A named set of realizer parts. */
public class RealizerConfig {
  public final String name;
  RealizerPainter painter;
  NodeLocator nodeLocator;
  ContainsTest containsTest;
  IntersectionTest intersectionTest;
  BoundsProvider boundsProvider;
  HotSpotPainter hotSpotPainter;
  HotSpotHitTest hotSpotHitTest;
  LabelLayout labelLayout;
  PortPainter portPainter;
  SizeConstraints sizeConstraints;
  UnionRectProvider unionRectProvider;
  app.render.core.LayerPainter layerPainter;
  SelectionPainter selectionPainter;
  RealizerInitializer initializer;
  ShapeProvider shapeProvider;
  MouseHandler mouseHandler;
  InsetsProvider insetsProvider;

  public RealizerConfig(String name) { this.name = name; }
}
