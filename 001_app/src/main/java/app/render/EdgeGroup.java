package app.render;

/** The group of parallel edges an edge is painted with. */
public class EdgeGroup {
}
