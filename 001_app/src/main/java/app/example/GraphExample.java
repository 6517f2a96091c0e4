package app.example;

import V.m.hierarchy.EdgeIndex;
import app.graph.Node;
import app.render.ActionContext;
import app.render.CompositeShape;
import app.render.Disposable;
import app.render.GraphView;
import app.render.NodeShape;
import app.render.RemoveSelectionAction;
import app.render.UngroupAction;
import app.render.ZoomController;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/** A short run of the graph library: a small grouped graph in a view, painted, zoomed, a node removed, the group ungrouped. */
public class GraphExample {
  public static void main(String[] args) {
    System.setProperty("java.awt.headless", "true");
    Disposable graph = new Disposable();
    EdgeIndex groups = new EdgeIndex(graph);
    Node group = graph.createNode(new CompositeShape(shape(0, 0, 200, 120)));
    Node a = graph.createNode(shape(30, 40, 40, 40)), b = graph.createNode(shape(130, 40, 40, 40));
    Node c = graph.createNode(shape(300, 200, 40, 40));
    groups.setParent(a, group);
    groups.setParent(b, group);
    graph.createEdge(a, b);
    graph.createEdge(b, c);
    GraphView view = new GraphView(graph);
    view.setSize(400, 300);
    view.setCenter(170, 120);
    report("built", graph, groups, group, view);

    ZoomController zoom = new ZoomController(view);
    zoom.zoomIn.actionPerformed(null);
    zoom.zoomIn.actionPerformed(null);
    System.out.printf("zoomed in twice: zoom %.4f, slider %d%n", view.getZoom(), zoom.slider.getValue());
    report("zoomed", graph, groups, group, view);

    graph.setSelected(c, true);
    new RemoveSelectionAction(new ActionContext(graph)).actionPerformed(null);
    report("removed the selected node", graph, groups, group, view);

    graph.setSelected(group, true);
    new UngroupAction(new ActionContext(graph)).actionPerformed(null);
    report("ungrouped", graph, groups, group, view);

    // label stage run
    LabelStageExample.run();
  }

  private static NodeShape shape(double x, double y, double w, double h) {
    NodeShape s = new NodeShape();
    s.setFrame(x, y, w, h);
    s.setFillColor(new Color(200, 220, 255));
    return s;
  }

  private static void report(String step, Disposable graph, EdgeIndex groups, Node group, GraphView view) {
    BufferedImage img = new BufferedImage(view.getWidth(), view.getHeight(), BufferedImage.TYPE_INT_RGB);
    Graphics2D g = img.createGraphics();
    g.setColor(Color.WHITE);
    g.fillRect(0, 0, img.getWidth(), img.getHeight());
    view.paintGraph(g);
    g.dispose();
    int inked = 0;
    for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) if (img.getRGB(x, y) != -1) inked++;
    System.out.printf("%-26s %d nodes, %d edges, group node is %s (%s), %d pixels painted%n", step + ":", graph.nodeCount(),
        graph.edgeCount(), groups.isGroupNode(group) ? "a group" : "plain", graph.getRealizer(group).getClass().getSimpleName(), inked);
  }
}
