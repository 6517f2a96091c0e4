package app.model;

/** A point of an edge path. */
public class GraphPoint {
}
