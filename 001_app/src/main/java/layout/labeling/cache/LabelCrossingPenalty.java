/*
 * Turns existing edge labels into weighted obstacles for routing. When label crossing cost or
 * label avoidance is enabled, initialize adds, for the labels of edges not selected in the edge
 * data, a rectangle padded by 3 around each label's placement. Each rectangle carries a
 * LabelObstacleData with the label and its cost factor. prepareCell gathers a cell's label
 * obstacles into two parallel lists stored on the cell, and cleanupCell removes them afterwards.
 */
package layout.labeling.cache;

import geom.OrientedRectangle;
import geom.Rectangle;
import geom.Size;
import graph.DataProvider;
import graph.Edge;
import graph.EdgeCursor;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import layout.EdgeLabelLayout;
import layout.EdgeLayout;
import layout.LayoutGraph;
import layout.NodeLayout;

/**
 * 标签交叉惩罚器
 */
class LabelCrossingPenalty extends PartitionExtension {
    /**
     * Key of an optional data provider; labels for which it returns true get no obstacle.
     */
    static final Object IGNORE_KEY = "EdgeLabelPartitionExtension.IGNORE_LABEL_DP";
    private static final double DEFAULT_PENALTY = 3.0D;
    /**
     * Set in initialize; when false, initialize adds no obstacles and prepareCell stores nothing.
     */
    boolean active;

    public void initialize(RouterContext context, ObstacleCollection target) {
        boolean useCaching = SearchExtension.useCaching;
        super.initialize(context, target);
        RouterConfiguration contLabeler = context.getRouterConfiguration();
        this.active = contLabeler.isLabelCrossingCostEnabled() || contLabeler.isLabelAvoidanceEnabled();
        if (this.active) {
            LayoutGraph graph2D = context.getGraph();
            // Optional per-label cost factors looked up under the edge router's label crossing
            // cost factor key; when absent, each label gets factor 1.0 in createLabelCost.
            DataProvider penaltyFactorDP = graph2D.getDataProvider("y.layout.router.polyline.EdgeRouter.LABEL_CROSSING_COST_FACTOR_DPKEY");
            DataProvider ignoreDP = graph2D.getDataProvider(IGNORE_KEY);
            EdgeCursor edgeCursor = graph2D.edges();

            while (edgeCursor.ok()) {
                Edge currentEdge = edgeCursor.edge();
                edgeLoop:
                {
                    if (!context.getEdgeData().isSelected(currentEdge)) {
                        EdgeLayout nodeLabels = graph2D.getEdgeLayout(currentEdge);
                        NodeLayout nodeBox = graph2D.getNodeLayout(currentEdge.source());
                        NodeLayout targetBox = graph2D.getNodeLayout(currentEdge.target());
                        EdgeLabelLayout[] edgeLabels = graph2D.getEdgeLabelLayouts(currentEdge);
                        int labelIndex = 0;

                        do {
                            if (labelIndex >= edgeLabels.length) {
                                break;
                            }

                            EdgeLabelLayout edgeLabel = edgeLabels[labelIndex];
                            if (useCaching) {
                                break edgeLoop;
                            }

                            if (ignoreDP == null || !ignoreDP.getBool(edgeLabel)) {
                                Rectangle labelBox = paddedLabelBox(edgeLabel, nodeLabels, nodeBox, targetBox, 3.0D);
                                target.add(labelBox, createLabelCost(edgeLabel, penaltyFactorDP));
                            }

                            ++labelIndex;
                        } while (!useCaching);
                    }

                    edgeCursor.next();
                }

                if (useCaching) {
                    break;
                }
            }
        }

    }

    /**
     * Grows the bounding box of the label's placement by padding on every side; e.g. a 10 by 4 box
     * at (0, 0) with padding 3 becomes 16 by 10 at (-3, -3).
     */
    static Rectangle paddedLabelBox(EdgeLabelLayout label, EdgeLayout labelModel, NodeLayout sourceBox, NodeLayout targetBox, double padding) {
        Rectangle labelBounds = labelBox(label, labelModel, sourceBox, targetBox).getBoundingBox();
        return new Rectangle(labelBounds.getX() - padding, labelBounds.getY() - padding, labelBounds.getWidth() + 2.0D * padding, labelBounds.getHeight() + 2.0D * padding);
    }

    /**
     * Asks the label's own model for its placement from the oriented box size, the edge layout,
     * both end node layouts and the model parameter.
     */
    static OrientedRectangle labelBox(EdgeLabelLayout label, EdgeLayout labelModel, NodeLayout sourceBox, NodeLayout targetBox) {
        Size edgeLayout = label.getOrientedBox().getSize();
        return label.getLabelModel().getPlacement(edgeLayout, labelModel, sourceBox, targetBox, label.getModelParameter());
    }

    static LabelObstacleData createLabelCost(Object label, DataProvider penaltyFactorDP) {
        double labelPenalty = penaltyFactorDP != null ? penaltyFactorDP.getDouble(label) : 1.0D;
        return new LabelObstacleData(label, labelPenalty, null);
    }

    /**
     * Obstacles without LabelObstacleData are skipped. Labels and factors are added at matching
     * indexes, so index i of LABEL_COST_FACTORS belongs to index i of LABELS. The cell gets no
     * data when it has no label obstacles.
     */
    public void prepareCell(Cell labeler) {
        boolean useCaching = SearchExtension.useCaching;
        if (this.active) {
            List labelQuadTrees = new ArrayList();
            List labelPenaltyFactors = new ArrayList();
            Iterator geometryCandidateIterator = this.getPartition().getObstacles(labeler).iterator();

            int candidateCount;
            while (true) {
                if (geometryCandidateIterator.hasNext()) {
                    Obstacle geometryCandidate = (Obstacle) geometryCandidateIterator.next();
                    candidateCount = geometryCandidate.getData() instanceof LabelObstacleData ? 1 : 0;
                    if (useCaching) {
                        break;
                    }

                    if (candidateCount == 0) {
                        continue;
                    }

                    LabelObstacleData labelCost = (LabelObstacleData) geometryCandidate.getData();
                    labelQuadTrees.add(LabelObstacleData.getLabel(labelCost));
                    labelPenaltyFactors.add(new Double(LabelObstacleData.getCostFactor(labelCost)));
                    if (!useCaching) {
                        continue;
                    }
                }

                candidateCount = labelQuadTrees.size();
                break;
            }

            if (candidateCount > 0) {
                labeler.putData(CellDataKeys.LABELS, labelQuadTrees);
                labeler.putData(CellDataKeys.LABEL_COST_FACTORS, labelPenaltyFactors);
            }
        }

    }

    /**
     * Removes both keys whether or not prepareCell set them.
     */
    public void cleanupCell(Cell labeler) {
        labeler.removeData(CellDataKeys.LABELS);
        labeler.removeData(CellDataKeys.LABEL_COST_FACTORS);
    }
}
