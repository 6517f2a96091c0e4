package layout.labeling.cache;

import layout.LayoutGraph;

/** One routing run: the graph, the configuration and the per-edge data of the run. */
public class RouterContext {
    private final LayoutGraph graph;
    private final RouterConfiguration configuration;
    private final EdgeDataStore edgeData;

    public RouterContext(LayoutGraph graph, RouterConfiguration configuration) {
        this.graph = graph;
        this.configuration = configuration;
        this.edgeData = new EdgeDataStore(configuration);
    }

    public LayoutGraph getGraph() {
        return graph;
    }

    public RouterConfiguration getRouterConfiguration() {
        return configuration;
    }

    public EdgeDataStore getEdgeData() {
        return edgeData;
    }
}
