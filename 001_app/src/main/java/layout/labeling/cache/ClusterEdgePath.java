package layout.labeling.cache;

import graph.Edge;

/** A clustered edge with its path. */
class ClusterEdgePath {
    final Edge edge;
    final Path path;

    ClusterEdgePath(LabelClusterStage stage, Edge edge, Path path) {
        this.edge = edge;
        this.path = path;
    }
}
