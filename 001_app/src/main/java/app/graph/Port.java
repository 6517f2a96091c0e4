package app.graph;

/** An end point of an edge at a node. */
public class Port {
}
