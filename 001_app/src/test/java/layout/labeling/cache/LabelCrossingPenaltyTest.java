package layout.labeling.cache;

import static org.junit.jupiter.api.Assertions.*;

import geom.OrientedRectangle;
import geom.Rectangle;
import geom.Size;
import graph.Edge;
import graph.Node;
import java.util.List;
import layout.DefaultEdgeLabelLayout;
import layout.EdgeLabelModel;
import layout.LayoutGraph;
import org.junit.jupiter.api.Test;

class LabelCrossingPenaltyTest {
    @Test
    void turnsLabelsIntoCostedObstaclesAndCellLabelLists() {
        LayoutGraph graph = new LayoutGraph();
        Node s = graph.createNode(), t = graph.createNode();
        graph.setNodeLayout(s, () -> new Rectangle(0, 0, 10, 10));
        graph.setNodeLayout(t, () -> new Rectangle(100, 0, 10, 10));
        Edge fixed = graph.createEdge(s, t), routed = graph.createEdge(t, s);
        // Puts the label's lower-left corner halfway between the source's and target's corners.
        EdgeLabelModel model = (size, edge, source, target, p) ->
                new OrientedRectangle((source.getBounds().getX() + target.getBounds().getX()) / 2, 10, size, 0, -1);
        OrientedRectangle stored = new OrientedRectangle(0, 0, new Size(20, 10), 0, -1);
        DefaultEdgeLabelLayout label = new DefaultEdgeLabelLayout(stored, model, null);
        DefaultEdgeLabelLayout ignored = new DefaultEdgeLabelLayout(stored, model, null);
        graph.setEdgeLabelLayouts(fixed, label, ignored);
        graph.setEdgeLabelLayouts(routed, new DefaultEdgeLabelLayout(stored, model, null));
        graph.addDataProvider("y.layout.router.polyline.EdgeRouter.LABEL_CROSSING_COST_FACTOR_DPKEY", l -> 2.5);
        graph.addDataProvider(LabelCrossingPenalty.IGNORE_KEY, l -> l == ignored);
        RouterConfiguration config = new RouterConfiguration(new EdgeDescriptor(1, new PenaltySettings(0)));
        config.setLabelAvoidanceEnabled(true);
        RouterContext context = new RouterContext(graph, config);
        context.getEdgeData().setSelected(routed, true);

        ObstacleCollection obstacles = new ObstacleCollection();
        LabelCrossingPenalty penalty = new LabelCrossingPenalty();
        penalty.initialize(context, obstacles);
        List<Obstacle> all = obstacles.getObstacles(new Cell(new Rectangle(-1000, -1000, 2000, 2000)));
        assertEquals(1, all.size());
        assertEquals("[47.0,-3.0 26.0x16.0]", all.get(0).getBounds().toString());

        Cell inside = new Cell(new Rectangle(40, 5, 10, 10)), outside = new Cell(new Rectangle(0, 20, 10, 10));
        penalty.prepareCell(inside);
        penalty.prepareCell(outside);
        assertEquals(List.of(label), inside.getData(CellDataKeys.LABELS));
        assertEquals(List.of(2.5), inside.getData(CellDataKeys.LABEL_COST_FACTORS));
        assertNull(outside.getData(CellDataKeys.LABELS));
        penalty.cleanupCell(inside);
        assertNull(inside.getData(CellDataKeys.LABELS));
    }
}
