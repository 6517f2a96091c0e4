/*
 * Lets edges that share a cluster reuse each other's entrances during routing. When grouping is
 * enabled, initialize groups edges keyed by source node and group id. initializeEdges seeds each
 * cluster with entries from earlier edge histories and its largest spacing, and the per-edge hooks
 * then price, offer and record cluster entries. Entries whose cached interval disagrees are
 * replaced in the cluster by substitutes tracked in originalLabels and labelsByRoute;
 * finalizeEdges swaps them back into the paths, transfers their intervals and distributes edges
 * that start on matching entries.
 */
package layout.labeling.cache;

import graph.Edge;
import graph.EdgeCursor;
import graph.EdgeMap;
import graph.Graph;
import graph.Node;
import graph.ObjectList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import layout.LayoutGraph;
import util.Maps;

class LabelClusterStage extends SearchExtension {
    /**
     * Maps each substitute entry made in placeClusterLabels to the routed entry it stands in for;
     * collectEntrances and mergeDuplicateLabels read it to map substitutes back.
     */
    private final HashMap originalLabels = new HashMap();
    /**
     * Per Path, the substitute entries collectEntrances found on it, so findCachedPosition and
     * mergeDuplicateLabels can find them without scanning the whole path.
     */
    private final HashMap labelsByRoute = new HashMap();
    /**
     * Cluster of the edge being routed, or null if it has none; compared with previousCluster to
     * decide when the two caches go stale.
     */
    private EdgeCluster currentCluster;
    private EdgeCluster previousCluster;
    /**
     * Copied from the edge data's grouping flag; when false the hooks only call the superclass and
     * clusterMap stays null.
     */
    private boolean enabled;
    /**
     * Edge to EdgeCluster; only edges with active group info get a value.
     */
    private EdgeMap clusterMap;

    protected void initialize(RouterContext context) {
        super.initialize(context);
        this.enabled = context.getEdgeData().isGroupingEnabled();
        if (this.enabled) {
            this.clusterMap = Maps.createEdgeMap();
            this.buildClusters();
        }

    }

    /**
     * Drops all cluster state before the superclass cleanup, so a later initialize starts from
     * empty caches and a new map.
     */
    protected void cleanup() {
        if (this.enabled) {
            this.clearCaches();
            this.clusterMap = null;
            this.previousCluster = null;
            this.currentCluster = null;
        }

        super.cleanup();
    }

    /**
     * The first pass groups the edges; the second wraps the configured descriptor of each grouped
     * edge in a ClusterEdgeDescriptor and stores it in the edge data, where initializeEdges reads
     * it back.
     */
    private void buildClusters() {
        boolean useCaching = SearchExtension.useCaching;
        LayoutGraph graph = this.getRouterContext().getGraph();
        HashMap clusters = new HashMap();
        EdgeDataStore labelingModel = this.getRouterContext().getEdgeData();
        EdgeCursor edgeCursor = graph.edges();

        while (true) {
            if (edgeCursor.ok()) {
                Edge edge = edgeCursor.edge();
                EdgeGroupInfo labelCandidate = labelingModel.getGroupInfo(edge);
                if (useCaching) {
                    break;
                }

                if (labelCandidate != null && !labelCandidate.isInactive()) {
                    // The new cluster serves as a lookup key: the map hands back an existing
                    // cluster that compares equal, so edges with the same key collect in one
                    // instance.
                    EdgeCluster cluster = new EdgeCluster(edge.source(), labelCandidate.getGroupId(), false);
                    if (clusters.containsKey(cluster)) {
                        cluster = (EdgeCluster) clusters.get(cluster);
                        if (useCaching) {
                            clusters.put(cluster, cluster);
                        }
                    } else {
                        clusters.put(cluster, cluster);
                    }

                    EdgeCluster.getEdges(cluster).add(edge);
                    this.clusterMap.set(edge, cluster);
                }

                edgeCursor.next();
                if (!useCaching) {
                    continue;
                }
            }

            // Restarts the cursor for the second pass, since the first pass left it past the last
            // edge.
            edgeCursor = graph.edges();
            break;
        }

        while (edgeCursor.ok()) {
            Edge edge = edgeCursor.edge();
            EdgeDescriptor edgeLayout = this.getRouterContext().getRouterConfiguration().getDescriptor(edge);
            // Edges without a cluster keep their descriptor unchanged.
            if (this.clusterMap.get(edge) != null) {
                labelingModel.setDescriptor(edge, new ClusterEdgeDescriptor(this, edgeLayout, edge));
            }

            edgeCursor.next();
            if (useCaching) {
                break;
            }
        }
    }

    /**
     * A cluster already marked processed is skipped, so its spacing and history entries are
     * gathered at most once while it stays marked, however many batches include its edges.
     */
    protected void initializeEdges(SearchContext context) {
        boolean useCaching = SearchExtension.useCaching;
        super.initializeEdges(context);
        if (!this.enabled) {
            return;
        }

        RouterContext parentStage = this.getRouterContext();
        LayoutGraph graph = parentStage.getGraph();
        if (this.clusterMap != null) {
            // visitedClusters.add returns false for a repeat, so pendingClusters lists each
            // cluster once, in the order its first edge appears.
            HashSet visitedClusters = new HashSet();
            ArrayList pendingClusters = new ArrayList(2);
            EdgeCursor edgeCursor = context.edges();

            while (edgeCursor.ok()) {
                Edge currentEdge = edgeCursor.edge();
                EdgeCluster currentCluster = (EdgeCluster) this.clusterMap.get(currentEdge);
                if (useCaching) {
                    return;
                }

                if (currentCluster != null && visitedClusters.add(currentCluster)) {
                    pendingClusters.add(currentCluster);
                }

                edgeCursor.next();
                if (useCaching) {
                    break;
                }
            }

            nextCluster:
            for (EdgeCluster cluster : (ArrayList<EdgeCluster>) pendingClusters) {
                if (!EdgeCluster.isProcessed(cluster)) {
                    // Accumulates the largest getSpacing of the wrapped descriptors over the
                    // member edges; e.g. spacings 2, 5 and 3 store 5 as the cluster's spacing.
                    double labelDirection = 0.0D;
                    int clusterEdgeIndex = 0;

                    while (true) {
                        if (clusterEdgeIndex < EdgeCluster.getEdges(cluster).size()) {
                            Edge clusterEdge = (Edge) EdgeCluster.getEdges(cluster).get(clusterEdgeIndex);
                            // Reads the wrapping descriptor back from the edge data, where
                            // buildClusters stored it.
                            labelDirection = Math.max(labelDirection, ClusterEdgeDescriptor.getDelegate((ClusterEdgeDescriptor) parentStage.getEdgeData().getDescriptor(clusterEdge)).getSpacing());
                            ++clusterEdgeIndex;
                            if (useCaching) {
                                break;
                            }

                            if (!useCaching) {
                                continue;
                            }
                        }

                        EdgeCluster.setSpacing(cluster, labelDirection);
                        break;
                    }

                    // Second walk over the members: for each edge the router configuration does
                    // not exclude, each entry in its record's history becomes a cluster entry
                    // unless its cell covers or touches the edge's target node.
                    int edgeIndex = 0;
                    while (true) {
                        int bound = edgeIndex;
                        scanEdges:
                        while (true) {
                            if (bound < EdgeCluster.getEdges(cluster).size()) {
                                Edge originalEdge = (Edge) EdgeCluster.getEdges(cluster).get(edgeIndex);
                                boolean applyHint = parentStage.getRouterConfiguration().isExcluded(originalEdge, (Graph) graph);
                                if (!useCaching) {
                                    if (!applyHint) {
                                        EdgeRecord hintsState = context.getEdgeRecords().get(originalEdge);
                                        if (hintsState != null && hintsState.history != null) {
                                            ArrayList currentHints = hintsState.history.getEntries();
                                            int hintIndex = 0;

                                            do {
                                                if (hintIndex >= currentHints.size()) {
                                                    break;
                                                }

                                                CellEntry hint = (CellEntry) currentHints.get(hintIndex);
                                                // bound is reused here as a flag: 1 when the hint's
                                                // cell belongs to the target node.
                                                bound = this.isCellOfNode(hint.getCell(), originalEdge.target()) ? 1 : 0;
                                                if (useCaching) {
                                                    continue scanEdges;
                                                }

                                                if (bound == 0) {
                                                    cluster.addEntry(hint);
                                                }

                                                ++hintIndex;
                                            } while (!useCaching);
                                        }
                                    }

                                    // The break leaves scanEdges, and the outer loop resets bound
                                    // from edgeIndex before the next member.
                                    ++edgeIndex;
                                    if (!useCaching) {
                                        break;
                                    }

                                    EdgeCluster.setProcessed(cluster, true);
                                }
                            } else {
                                // Reached once edgeIndex reaches the member count; the mark keeps
                                // later calls from adding this cluster's history entries again.
                                EdgeCluster.setProcessed(cluster, true);
                            }

                            if (useCaching) {
                                return;
                            }

                            continue nextCluster;
                        }
                    }
                }
            }
        }
    }

    /**
     * A null previous cluster, or any change of cluster, empties both caches, so substitutes
     * recorded for one cluster are not used for another; consecutive edges of one cluster share
     * them.
     */
    protected void initializeCurrentEdge(SearchContext context) {
        super.initializeCurrentEdge(context);
        if (this.enabled) {
            this.currentCluster = (EdgeCluster) this.clusterMap.get(context.getCurrentEdge());
            if (this.previousCluster == null || !this.previousCluster.equals(this.currentCluster)) {
                this.clearCaches();
            }

            this.previousCluster = this.currentCluster;
        }

    }

    private void clearCaches() {
        this.originalLabels.clear();
        this.labelsByRoute.clear();
    }

    /**
     * Records the finished path's entrances in the cluster so that later members can start from
     * them.
     */
    protected void finalizeCurrentEdge(SearchContext context) {
        if (this.enabled && this.currentCluster != null) {
            this.placeClusterLabels(context);
        }

    }

    /**
     * assignLabels compares first path entries by identity and interval, so it runs after
     * substitutes are swapped back into the paths and their intervals transferred.
     */
    protected void finalizeEdges(SearchContext context) {
        if (this.enabled) {
            List clusters = this.collectClusters(context);
            this.mergeDuplicateLabels(clusters);
            this.restoreOriginalLabels(clusters);
            this.assignLabels(context, clusters);
        }

    }

    /**
     * Returns each cluster touched by the context's edges once, in first-seen order; empty when
     * clusterMap is null.
     */
    private List collectClusters(SearchContext context) {
        boolean useCaching = SearchExtension.useCaching;
        Set visitedClusters = new HashSet();
        ArrayList clusters = new ArrayList(2);
        EdgeCursor edgeCursor = context.edges();

        while (edgeCursor.ok()) {
            Edge currentEdge = edgeCursor.edge();
            if (this.clusterMap != null && this.clusterMap.get(currentEdge) != null && visitedClusters.add(this.clusterMap.get(currentEdge))) {
                clusters.add(this.clusterMap.get(currentEdge));
            }

            edgeCursor.next();
            if (useCaching) {
                break;
            }
        }

        return clusters;
    }

    // 把路径中被替换的入口换回原始入口
    private void mergeDuplicateLabels(List clusters) {
        boolean useCaching = SearchExtension.useCaching;

        nextCluster:
        for (Object clusterItem : clusters) {
            restartCluster:
            while (true) {
                EdgeCluster cluster = (EdgeCluster) clusterItem;
                int clusterEdgeIndex = 0;

                nextEdge:
                while (true) {
                    int position = clusterEdgeIndex;
                    int limit = EdgeCluster.getEdges(cluster).size();

                    scan:
                    while (position < limit) {
                        Edge clusterEdge = (Edge) EdgeCluster.getEdges(cluster).get(clusterEdgeIndex);
                        Path edgeRoute = this.getContext().getPaths().get(clusterEdge);
                        clusterItem = edgeRoute;
                        if (useCaching) {
                            continue restartCluster;
                        }

                        // Each substitute recorded for this path gives its slot back to the entry
                        // it stands for, and the next entry, if any, is relinked through
                        // setPrevious; e.g. a substitute at index 2 of a 5-entry path gives
                        // position 5 > limit 3, so entry 3 gets the original as previous.
                        if (clusterItem != null && this.labelsByRoute.containsKey(edgeRoute)) {
                            for (CellEntry routedLabel : (List<CellEntry>) this.labelsByRoute.get(edgeRoute)) {
                                CellEntry unmodifiedLabel = (CellEntry) this.originalLabels.get(routedLabel);
                                int insertIdx = edgeRoute.indexOf(routedLabel);
                                edgeRoute.set(insertIdx, unmodifiedLabel);
                                position = edgeRoute.size();
                                limit = insertIdx + 1;
                                if (useCaching) {
                                    continue scan;
                                }

                                if (position > limit) {
                                    edgeRoute.get(insertIdx + 1).setPrevious(unmodifiedLabel);
                                    if (useCaching) {
                                        break;
                                    }
                                }
                            }
                        }

                        // Advancing clusterEdgeIndex and re-entering nextEdge resets position and
                        // limit, which the loop above reused for the path.
                        ++clusterEdgeIndex;
                        if (useCaching) {
                            return;
                        }

                        continue nextEdge;
                    }

                    continue nextCluster;
                }
            }
        }
    }

    /**
     * For each cluster entry that is a substitute, the entry it stands for takes over the
     * substitute's interval.
     */
    private void restoreOriginalLabels(List clusters) {
        boolean useCaching = SearchExtension.useCaching;
        Iterator clusterIterator = clusters.iterator();

        nextCluster:
        while (true) {
            boolean pending = clusterIterator.hasNext();

            checkCluster:
            while (pending) {
                List clusterLabels = EdgeCluster.getEntries((EdgeCluster) clusterIterator.next());
                // An empty entry list sets pending to true, which skips the inner loop and moves
                // on to the next cluster.
                pending = clusterLabels.isEmpty();

                while (!pending) {
                    Iterator labelIterator = clusterLabels.iterator();

                    while (true) {
                        if (!labelIterator.hasNext()) {
                            continue nextCluster;
                        }

                        CellEntry clusterLabel = (CellEntry) labelIterator.next();
                        pending = this.originalLabels.containsKey(clusterLabel);
                        if (useCaching) {
                            break;
                        }

                        if (useCaching) {
                            continue checkCluster;
                        }

                        if (pending) {
                            CellEntry originalLabel = (CellEntry) this.originalLabels.get(clusterLabel);
                            originalLabel.setInterval(clusterLabel.getInterval());
                            if (useCaching) {
                                return;
                            }
                        }
                    }
                }

                continue nextCluster;
            }

            return;
        }
    }

    /**
     * Per cluster, pairs each member edge with its path, from the context's paths or else the edge
     * record's path. Each round takes the first open pair's first entry as representative, gathers
     * the pairs whose first entry matches, lets EntryGroup split their edge records when there are
     * two or more, and removes them. The representative's own pair always matches, so each round
     * shrinks the list and the loop ends.
     */
    private void assignLabels(SearchContext context, List clusters) {
        boolean useCaching = SearchExtension.useCaching;
        DistributionSettings labelSizeBuffer = this.getRouterContext().getRouterConfiguration().getDistributionSettings();
        Iterator clusterIterator = clusters.iterator();

        nextCluster:
        while (true) {
            int progress = clusterIterator.hasNext() ? 1 : 0;

            checkCluster:
            while (progress != 0) {
                Object current = clusterIterator.next();

                restartCluster:
                while (true) {
                    EdgeCluster cluster = (EdgeCluster) current;
                    ArrayList labelPairs = new ArrayList(EdgeCluster.getEdges(cluster).size());
                    progress = 0;

                    collectPairs:
                    while (true) {
                        int edgeIndex = progress;
                        while (edgeIndex < EdgeCluster.getEdges(cluster).size()) {
                            Edge originalEdge = (Edge) EdgeCluster.getEdges(cluster).get(edgeIndex);
                            Path edgeRoute = context.getPaths().get(originalEdge);
                            current = edgeRoute;
                            if (useCaching) {
                                continue restartCluster;
                            }

                            if (current == null) {
                                edgeRoute = context.getEdgeRecords().getPath(originalEdge);
                            }

                            if (edgeRoute != null) {
                                labelPairs.add(new ClusterEdgePath(this, originalEdge, edgeRoute));
                            }

                            ++edgeIndex;
                            if (useCaching) {
                                break;
                            }
                        }

                        while (!labelPairs.isEmpty()) {
                            CellEntry representativeLabel = null;
                            ArrayList displacedCandidates = new ArrayList(labelPairs.size());
                            ArrayList validCandidates = new ArrayList(labelPairs.size());
                            progress = 0;
                            if (useCaching) {
                                continue collectPairs;
                            }

                            if (useCaching) {
                                continue checkCluster;
                            }

                            int candidateIndex = progress;
                            while (candidateIndex < labelPairs.size()) {
                                ClusterEdgePath candidatePair = (ClusterEdgePath) labelPairs.get(candidateIndex);
                                CellEntry candidateLabel = candidatePair.path.get(0);
                                current = representativeLabel;
                                if (useCaching) {
                                    continue restartCluster;
                                }

                                matchCandidate:
                                {
                                    if (current == null) {
                                        representativeLabel = candidateLabel;
                                        validCandidates.add(candidatePair);
                                        displacedCandidates.add(context.getEdgeRecords().get(candidatePair.edge));
                                        if (!useCaching) {
                                            break matchCandidate;
                                        }
                                    }

                                    // A match is the same entry, or one on the same cell with the
                                    // identical previous entry and, unless that previous is null,
                                    // a matching interval; e.g. two first entries on one cell with
                                    // no previous match even if their intervals differ.
                                    if (representativeLabel.equals(candidateLabel) || representativeLabel.getCell().equals(candidateLabel.getCell()) && representativeLabel.getPrevious() == candidateLabel.getPrevious()
                                            && (representativeLabel.getPrevious() == null || representativeLabel.getInterval().matches(candidateLabel.getInterval()))) {
                                        displacedCandidates.add(context.getEdgeRecords().get(candidatePair.edge));
                                        validCandidates.add(candidatePair);
                                    }
                                }

                                ++candidateIndex;
                                if (useCaching) {
                                    break;
                                }
                            }

                            int groupSize;
                            distribute:
                            {
                                // Splitting is breadth-first: each removed group's sub-groups go
                                // to the back of the queue until splits yield none; a single match
                                // needs no distribution.
                                if (displacedCandidates.size() > 1) {
                                    ObjectList pendingGroups = new ObjectList();
                                    pendingGroups.add(new EntryGroup(displacedCandidates, 0, labelSizeBuffer));
                                    while (!pendingGroups.isEmpty()) {
                                        ObjectList subGroups = ((EntryGroup) pendingGroups.remove(0)).split();
                                        groupSize = subGroups.size();
                                        if (useCaching) {
                                            break distribute;
                                        }

                                        if (groupSize > 0) {
                                            pendingGroups.append(subGroups);
                                            if (useCaching) {
                                                break;
                                            }
                                        }
                                    }
                                }

                                // On the normal path groupSize becomes the number of pairs still
                                // open, so the test below checks whether this round matched all of
                                // them.
                                groupSize = labelPairs.size();
                            }

                            // E.g. 3 open pairs and 3 matched clear the list and finish; with 2
                            // matched those are removed and the third becomes the next
                            // representative.
                            if (groupSize == validCandidates.size()) {
                                labelPairs.clear();
                                if (!useCaching) {
                                    continue;
                                }
                            }

                            labelPairs.removeAll(validCandidates);
                            if (useCaching) {
                                return;
                            }
                        }

                        continue nextCluster;
                    }
                }
            }

            return;
        }
    }

    /**
     * Charges the grouping penalty for an entry outside the current cluster's entry set once the
     * cluster has entries, which steers members toward entrances already used; otherwise 0,
     * including with no cluster or no entries yet.
     */
    protected double calculateCost(CellEntry label) {
        if (this.currentCluster != null && this.getContext().getEdgeData().isGroupingEnabled() && !EdgeCluster.getEntries(this.currentCluster).isEmpty() && !EdgeCluster.getEntrySet(this.currentCluster).contains(label)) {
            return this.getContext().getSettings().getPenalties().getGroupingPenalty();
        }

        return 0.0D;
    }

    protected void appendStartEntrances(List candidates) {
        boolean useCaching = SearchExtension.useCaching;
        // Applies only when the search is at the current edge's source node; each cluster entry is
        // reopened with setClosed(false) and offered as a start candidate, except one on an end
        // cell that is not also a start cell.
        if (this.enabled && this.currentCluster != null && this.getContext().getEdgeData().getCurrentElement().getNode() == this.getContext().getCurrentEdge().source()) {
            Iterator labelIterator = EdgeCluster.getEntries(this.currentCluster).iterator();

            while (labelIterator.hasNext()) {
                CellEntry clusterLabel = (CellEntry) labelIterator.next();
                if (!this.getContext().isEndCell(clusterLabel.getCell()) || this.getContext().isStartCell(clusterLabel.getCell())) {
                    clusterLabel.setClosed(false);
                    candidates.add(clusterLabel);
                    if (useCaching) {
                        break;
                    }
                }
            }

        }
    }

    /**
     * For each interior entry of the finished path, compares the position cached for it with its
     * interval. If none is cached or they match, the entry joins the cluster. Otherwise a new
     * entry built from the routed one gets the cached interval, replaces the entry in the cluster
     * and is recorded in originalLabels.
     */
    private void placeClusterLabels(SearchContext context) {
        boolean useCaching = SearchExtension.useCaching;
        Path edgeRoute = context.getPaths().get(context.getCurrentEdge());
        if (edgeRoute == null) {
            return;
        }

        ArrayList clusterLabels = new ArrayList(edgeRoute.size());
        // Keyed by the entry the cluster should know (the original for a substitute), valued by
        // the entry that is actually on the path.
        HashMap originalPlaceholders = new HashMap();
        this.collectEntrances(context, clusterLabels, originalPlaceholders);
        int labelIndex = 0;

        while (labelIndex < clusterLabels.size()) {
            CellEntry routedLabel = (CellEntry) clusterLabels.get(labelIndex);
            CellEntry placeholderLabel = (CellEntry) originalPlaceholders.get(routedLabel);
            EntranceInfo cachedPosition = this.findCachedPosition(context.getCurrentEdge(), edgeRoute, placeholderLabel);
            Interval posLabelModel = cachedPosition == null ? null : cachedPosition.getInterval();
            updateEntry:
            {
                if (posLabelModel == null || posLabelModel.matches(placeholderLabel.getInterval())) {
                    this.currentCluster.addEntry(placeholderLabel);
                    if (!useCaching) {
                        break updateEntry;
                    }
                }

                CellEntry copy = new CellEntry(routedLabel);
                copy.setInterval(posLabelModel);
                this.originalLabels.put(copy, routedLabel);
                this.currentCluster.removeEntry(placeholderLabel);
                this.currentCluster.addEntry(copy);
            }

            ++labelIndex;
            if (useCaching) {
                break;
            }
        }
    }

    /**
     * First asks the edge's record for info on the entry itself; failing that, it searches this
     * route's substitutes for one standing in for the entry and returns the record's info for that
     * substitute, or null when neither exists.
     */
    private EntranceInfo findCachedPosition(Edge edgeLabel, Path edgeRoute, CellEntry placeholderLabel) {
        boolean useCaching = SearchExtension.useCaching;
        EdgeRecord state = this.getContext().getEdgeRecords().get(edgeLabel);
        EntranceInfo originalPosition = state.getInfo(placeholderLabel);
        if (originalPosition != null) {
            return originalPosition;
        }

        List<CellEntry> routeLabels = (List<CellEntry>) this.labelsByRoute.get(edgeRoute);
        if (routeLabels == null) {
            return null;
        }

        for (CellEntry placeholderItem : routeLabels) {
            Object originalItem = this.originalLabels.get(placeholderItem);
            // Acts as an if: the first substitute whose original equals the entry decides the
            // result.
            while (originalItem.equals(placeholderLabel)) {
                originalItem = state.getInfo(placeholderItem);
                if (!useCaching) {
                    return (EntranceInfo) originalItem;
                }
            }
        }

        return null;
    }

    /**
     * Every entry on the path has its cost reset to 0, then start and end cells are skipped. A
     * substitute is replaced by its original in clusterLabels and listed in labelsByRoute under
     * this path. placeholderMap maps each original back to the entry on the path, and
     * clusterLabels keeps path order.
     */
    private void collectEntrances(SearchContext context, List clusterLabels, HashMap placeholderMap) {
        boolean useCaching = SearchExtension.useCaching;
        Path edgeRoute = context.getPaths().get(context.getCurrentEdge());
        if (edgeRoute != null) {
            int labelIndex = 0;

            for (int labelCount = edgeRoute.size(); labelIndex < labelCount; ++labelIndex) {
                CellEntry labelItem = edgeRoute.get(labelIndex);
                labelItem.setCost(0.0D);
                Cell labelDirection = labelItem.getCell();
                if (!context.isStartCell(labelDirection) && !context.isEndCell(labelDirection)) {
                    CellEntry placeholderItem = this.originalLabels.containsKey(labelItem) ? (CellEntry) this.originalLabels.get(labelItem) : labelItem;
                    if (labelItem != placeholderItem) {
                        List clusterEntryItems = (List) this.labelsByRoute.get(edgeRoute);
                        if (clusterEntryItems == null) {
                            // Created lazily for the first substitute seen on this path.
                            clusterEntryItems = new ArrayList(3);
                            this.labelsByRoute.put(edgeRoute, clusterEntryItems);
                        }

                        clusterEntryItems.add(labelItem);
                    }

                    placeholderMap.put(placeholderItem, labelItem);
                    clusterLabels.add(placeholderItem);
                }

                if (useCaching) {
                    break;
                }
            }

        }
    }

    /**
     * True when the node is in the cell's covering-nodes list or, failing that, in its
     * adjacent-nodes list; a cell with neither list belongs to no node.
     */
    private boolean isCellOfNode(Cell labelDirection, Node placementSettings) {
        List preferredEdgeIds = this.getCoveringNodes(labelDirection);
        if (preferredEdgeIds != null && preferredEdgeIds.contains(placementSettings)) {
            return true;
        } else {
            List illegalEdgeIds = this.getAdjacentNodes(labelDirection);
            return illegalEdgeIds != null && illegalEdgeIds.contains(placementSettings);
        }
    }

    private List getAdjacentNodes(Cell labelDirection) {
        return (List) labelDirection.getData(CellDataKeys.ADJACENT_NODES);
    }

    private List getCoveringNodes(Cell labelDirection) {
        return (List) labelDirection.getData(CellDataKeys.COVERING_NODES);
    }

    /**
     * Package access to the edge-to-cluster map; null while grouping is disabled or after cleanup.
     */
    static EdgeMap getClusterMap(LabelClusterStage layoutLabelStage) {
        return layoutLabelStage.clusterMap;
    }
}
