package layout.labeling.cache;

import static org.junit.jupiter.api.Assertions.*;

import geom.Rectangle;
import graph.Edge;
import graph.Node;
import java.util.ArrayList;
import java.util.List;
import layout.LayoutGraph;
import org.junit.jupiter.api.Test;

class LabelClusterStageTest {
    private static Cell cell(Node... covering) {
        Cell cell = new Cell(new Rectangle(0, 0, 1, 1));
        cell.putData(CellDataKeys.COVERING_NODES, List.of(covering));
        return cell;
    }

    private static List<CellEntry> begin(LabelClusterStage stage, SearchContext round, Edge edge) {
        round.setCurrentEdge(edge);
        round.getEdgeData().setCurrentElement(new EdgeEnd(edge.source()));
        stage.initializeCurrentEdge(round);
        List<CellEntry> entrances = new ArrayList<>();
        stage.appendStartEntrances(entrances);
        return entrances;
    }

    @Test
    void groupsEdgesIntoClustersWithStartEntrancesAndCosts() {
        LayoutGraph graph = new LayoutGraph();
        Node s = graph.createNode(), t1 = graph.createNode(), t2 = graph.createNode();
        Edge e1 = graph.createEdge(s, t1), e2 = graph.createEdge(s, t2), loose = graph.createEdge(s, t2);
        RouterConfiguration config = new RouterConfiguration(new EdgeDescriptor(2, new PenaltySettings(7)));
        config.setDescriptor(e2, new EdgeDescriptor(5, new PenaltySettings(7)));
        RouterContext context = new RouterContext(graph, config);
        context.getEdgeData().setGroupInfo(e1, new EdgeGroupInfo("g", false));
        context.getEdgeData().setGroupInfo(e2, new EdgeGroupInfo("g", false));
        Cell start = cell(s), a = cell(), b = cell(), c = cell(), end1 = cell(t1), end2 = cell(t2);
        LabelClusterStage stage = new LabelClusterStage();
        stage.initialize(context);
        SearchContext round = new SearchContext(context, new EdgeRecords(), List.of(e1, e2, loose));
        stage.initializeEdges(round);
        assertEquals(5.0, context.getEdgeData().getDescriptor(e1).getSpacing());
        assertEquals(2.0, context.getEdgeData().getDescriptor(loose).getSpacing());

        assertEquals(List.of(), begin(stage, round, e1));
        CellEntry s1 = new CellEntry(start, null, new Interval(0, 1)), a1 = new CellEntry(a, s1, new Interval(0, 1));
        a1.setClosed(true);
        a1.setCost(3);
        round.setPath(e1, new Path(s1, a1, new CellEntry(b, a1, new Interval(0, 1))));
        stage.finalizeCurrentEdge(round);

        List<CellEntry> entrances = begin(stage, round, e2);
        assertEquals(2, entrances.size());
        assertSame(a1, entrances.get(0));
        assertFalse(a1.isClosed());
        assertEquals(0.0, a1.getCost());
        assertEquals(0.0, stage.calculateCost(a1));
        CellEntry s2 = new CellEntry(start, null, new Interval(0, 1)), a2 = new CellEntry(a, s2, new Interval(0, 1));
        CellEntry c2 = new CellEntry(c, a2, new Interval(0, 1));
        assertEquals(7.0, stage.calculateCost(c2));
        round.setPath(e2, new Path(s2, a2, c2, new CellEntry(end2, c2, new Interval(0, 1))));
        stage.finalizeCurrentEdge(round);

        assertEquals(List.of(), begin(stage, round, loose));
        assertEquals(0.0, stage.calculateCost(c2));
        stage.finalizeEdges(round);
        Path grouped = round.getPaths().get(e2);
        assertSame(s1, grouped.get(0));
        assertSame(a1, grouped.get(1));
        assertSame(a1, c2.getPrevious());
        stage.cleanup();
    }
}
