package app.example;

import geom.OrientedRectangle;
import geom.Rectangle;
import geom.Size;
import graph.Edge;
import graph.Node;
import java.util.List;
import layout.DefaultEdgeLabelLayout;
import layout.EdgeLabelModel;
import layout.LayoutGraph;
import layout.labeling.cache.Cell;
import layout.labeling.cache.CellDataKeys;
import layout.labeling.cache.CellEntry;
import layout.labeling.cache.EdgeDescriptor;
import layout.labeling.cache.EdgeEnd;
import layout.labeling.cache.EdgeGroupInfo;
import layout.labeling.cache.EdgeRecords;
import layout.labeling.cache.Interval;
import layout.labeling.cache.LabelStage;
import layout.labeling.cache.ObstacleCollection;
import layout.labeling.cache.Path;
import layout.labeling.cache.PenaltySettings;
import layout.labeling.cache.RouterConfiguration;
import layout.labeling.cache.RouterContext;
import layout.labeling.cache.SearchContext;

/**
 * A short run of the edge router's label stage: two grouped edges from one hub are routed through
 * a cell holding the label of a third edge, with the stage's hooks called as the search calls them.
 */
public final class LabelStageExample {
    private LabelStageExample() {
    }

    public static void main(String[] args) {
        run();
    }

    public static void run() {
        LayoutGraph graph = new LayoutGraph();
        Node hub = node(graph, 0, 0), left = node(graph, -100, 100), right = node(graph, 100, 100);
        Edge toLeft = graph.createEdge(hub, left), toRight = graph.createEdge(hub, right), labelled = graph.createEdge(left, right);
        // Centres the label between the end nodes' centres.
        EdgeLabelModel centred = (size, edge, source, target, parameter) -> new OrientedRectangle(
                (centreX(source.getBounds()) + centreX(target.getBounds()) - size.getWidth()) / 2,
                (centreY(source.getBounds()) + centreY(target.getBounds()) + size.getHeight()) / 2, size, 0, -1);
        graph.setEdgeLabelLayouts(labelled, new DefaultEdgeLabelLayout(new OrientedRectangle(0, 0, new Size(30, 12), 0, -1), centred, null));
        graph.addDataProvider("y.layout.router.polyline.EdgeRouter.LABEL_CROSSING_COST_FACTOR_DPKEY", label -> 2.0);

        RouterConfiguration configuration = new RouterConfiguration(new EdgeDescriptor(4, new PenaltySettings(10)));
        configuration.setLabelCrossingCostEnabled(true);
        RouterContext context = new RouterContext(graph, configuration);
        for (Edge edge : List.of(toLeft, toRight)) {
            context.getEdgeData().setSelected(edge, true);
            context.getEdgeData().setGroupInfo(edge, new EdgeGroupInfo("bus", false));
        }
        Cell hubCell = cell(-20, -20, hub), leftCell = cell(-120, 80, left), rightCell = cell(80, 80, right);
        Cell middle = cell(-20, 90), side = cell(-20, 150);

        LabelStage stage = new LabelStage();
        ObstacleCollection obstacles = new ObstacleCollection();
        stage.initialize(context, obstacles);
        stage.prepareCell(middle);
        System.out.println("obstacles in " + middle + ": " + obstacles.getObstacles(middle));
        System.out.println("label cost factors in " + middle + ": " + middle.getData(CellDataKeys.LABEL_COST_FACTORS));

        SearchContext round = new SearchContext(context, new EdgeRecords(), List.of(toLeft, toRight));
        stage.initializeEdges(round);
        CellEntry start = new CellEntry(hubCell, null, new Interval(0, 10));
        CellEntry throughMiddle = new CellEntry(middle, start, new Interval(-5, 5));
        route(stage, round, toLeft, new Path(start, throughMiddle, new CellEntry(leftCell, throughMiddle, new Interval(-100, -90))),
                new CellEntry(side, start, new Interval(-5, 5)));
        CellEntry start2 = new CellEntry(hubCell, null, new Interval(0, 10));
        CellEntry middle2 = new CellEntry(middle, start2, new Interval(-5, 5));
        route(stage, round, toRight, new Path(start2, middle2, new CellEntry(rightCell, middle2, new Interval(90, 100))),
                new CellEntry(side, start2, new Interval(-5, 5)));
        stage.finalizeEdges(round);
        System.out.println("cluster: " + stage.clusterOf(toLeft));
        System.out.println("paths after grouping: " + toLeft + " " + round.getPaths().get(toLeft) + ", " + toRight + " " + round.getPaths().get(toRight));
        stage.cleanupCell(middle);
        stage.cleanup();
    }

    /** One edge's search as the stage sees it: start entrances, step costs, the found path. */
    private static void route(LabelStage stage, SearchContext round, Edge edge, Path path, CellEntry detour) {
        round.setCurrentEdge(edge);
        round.getEdgeData().setCurrentElement(new EdgeEnd(edge.source()));
        stage.initializeCurrentEdge(round);
        List<CellEntry> entrances = stage.startEntrances();
        System.out.println(edge + ": start entrances " + entrances);
        for (CellEntry entry : entrances) System.out.println("  cost of entering " + entry + " = " + stage.cost(entry));
        System.out.println("  cost of entering " + detour + " = " + stage.cost(detour));
        round.setPath(edge, path);
        stage.finalizeCurrentEdge(round);
    }

    private static Node node(LayoutGraph graph, double x, double y) {
        Node node = graph.createNode();
        Rectangle bounds = new Rectangle(x - 10, y - 10, 20, 20);
        graph.setNodeLayout(node, () -> bounds);
        return node;
    }

    private static Cell cell(double x, double y, Node... covering) {
        Cell cell = new Cell(new Rectangle(x, y, 40, 40));
        cell.putData(CellDataKeys.COVERING_NODES, List.of(covering));
        return cell;
    }

    private static double centreX(Rectangle r) {
        return r.getX() + r.getWidth() / 2;
    }

    private static double centreY(Rectangle r) {
        return r.getY() + r.getHeight() / 2;
    }
}
