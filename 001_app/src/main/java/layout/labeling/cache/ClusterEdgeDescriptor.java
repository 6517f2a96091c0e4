package layout.labeling.cache;

import graph.Edge;
import graph.EdgeMap;

/** Wraps the descriptor of a clustered edge so that the edge keeps its cluster's spacing. */
class ClusterEdgeDescriptor extends EdgeDescriptor {
    private final LabelClusterStage stage;
    private final EdgeDescriptor delegate;
    private final Edge edge;

    ClusterEdgeDescriptor(LabelClusterStage stage, EdgeDescriptor delegate, Edge edge) {
        super(delegate.getSpacing(), delegate.getPenalties());
        this.stage = stage;
        this.delegate = delegate;
        this.edge = edge;
    }

    /** The cluster's spacing (the largest of its members') while the stage holds clusters. */
    public double getSpacing() {
        EdgeMap clusters = LabelClusterStage.getClusterMap(stage);
        EdgeCluster cluster = clusters != null ? (EdgeCluster) clusters.get(edge) : null;
        return cluster != null ? Math.max(delegate.getSpacing(), EdgeCluster.getSpacing(cluster)) : delegate.getSpacing();
    }

    static EdgeDescriptor getDelegate(ClusterEdgeDescriptor descriptor) {
        return descriptor.delegate;
    }
}
