package layout.labeling.cache;

import java.util.List;

/**
 * A stage plugged into the router's path search. The search calls the hooks in this order:
 * initialize once per run; per round of edges initializeEdges; per edge initializeCurrentEdge,
 * appendStartEntrances, calculateCost for each entry it weighs, finalizeCurrentEdge; then
 * finalizeEdges for the round; cleanup at the end of the run.
 */
abstract class SearchExtension {
    /** Obfuscator flag taking part in the stages' control flow; it stays false. */
    static boolean useCaching;
    private RouterContext routerContext;
    private SearchContext context;

    protected void initialize(RouterContext routerContext) {
        this.routerContext = routerContext;
    }

    protected void cleanup() {
        this.routerContext = null;
        this.context = null;
    }

    public RouterContext getRouterContext() {
        return routerContext;
    }

    /** The search context of the current round. */
    public SearchContext getContext() {
        return context;
    }

    protected void initializeEdges(SearchContext context) {
        this.context = context;
    }

    protected void initializeCurrentEdge(SearchContext context) {
    }

    protected void finalizeCurrentEdge(SearchContext context) {
    }

    protected void finalizeEdges(SearchContext context) {
    }

    /** Extra cost of entering the entry's cell. */
    protected double calculateCost(CellEntry entry) {
        return 0.0D;
    }

    /** Adds entries the search may start from besides those at the source. */
    protected void appendStartEntrances(List entrances) {
    }
}
