package app.render;

/** The outline of a node shape. */
public enum ShapeType { RECTANGLE, ELLIPSE }
