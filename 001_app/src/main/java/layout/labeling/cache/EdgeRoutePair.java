/*
 * Holds an edge together with a Path in two mutable package-visible fields.
 */
package layout.labeling.cache;

import graph.Edge;

class EdgeRoutePair {
    Edge edge;
    Path route;

    EdgeRoutePair(Edge edge, Path route) {
        this.edge = edge;
        this.route = route;
    }
}
