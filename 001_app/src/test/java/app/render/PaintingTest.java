package app.render;

import static org.junit.jupiter.api.Assertions.*;

import app.graph.Edge;
import app.graph.Node;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import org.junit.jupiter.api.Test;

class PaintingTest {
  static BufferedImage image(int w, int h) {
    BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = img.createGraphics();
    g.setColor(Color.WHITE);
    g.fillRect(0, 0, w, h);
    return img;
  }

  static int rgb(BufferedImage img, int x, int y) { return img.getRGB(x, y) & 0xFFFFFF; }

  @Test
  void framedEdgePainting() {
    Disposable graph = new Disposable();
    Edge e = graph.createEdge(graph.createNode(new NodeShape()), graph.createNode(new NodeShape()));
    graph.getLayout(e.source()).setFrame(0, 0, 20, 20);
    graph.getLayout(e.target()).setFrame(100, 0, 20, 20);
    RoutingView rv = new RoutingView(graph);
    rv.edge = e;
    rv.setStyleProperty(FramedEdgePainter.fillColorKey, Color.GREEN);
    rv.lineStyle = DashStyle.getInstance(6, (byte) 0);
    rv.targetDecorator = new Decorator(Decorator.poly(true, -12, -8, 0, 0, -12, 8), true);
    rv.sourceDecorator = Decorator.OPEN;
    BufferedImage img = image(130, 30);
    Graphics2D g = img.createGraphics();
    g.setColor(Color.BLUE);
    new FramedEdgePainter().paint(g, rv);
    assertEquals(0x00FF00, rgb(img, 60, 10), "interior filled");
    assertEquals(0x0000FF, rgb(img, 60, 7), "outline drawn");
    assertEquals(0x00FF00, rgb(img, 101, 15), "framed decorator merged into the fill");
    int blue = 0;
    for (int x = 10; x <= 21; x++) for (int y = 14; y <= 16; y++) if (rgb(img, x, y) == 0x0000FF) blue++;
    assertTrue(blue > 0, "open decorator drawn on its own");
  }

  @Test
  void perEdgeContextProvider() {
    Disposable graph = new Disposable();
    Node a = graph.createNode(), b = graph.createNode();
    Edge e1 = graph.createEdge(a, b), e2 = graph.createEdge(b, a);
    app.graph.DataProvider dp = new NodeRealizerFactory(graph, false);
    EdgeContext c1 = (EdgeContext) dp.get(e1);
    assertSame(e1, c1.edge);
    assertSame(c1, dp.get(e2));
    assertSame(e2, c1.edge);
    assertNull(dp.get(a));
    assertThrows(NullPointerException.class, () -> new NodeRealizerFactory(null, true));
  }

  @Test
  void drawablesAndPainters() {
    BufferedImage img = image(60, 60), red = new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB);
    red.setRGB(0, 0, 0xFF0000);
    OverlayView overlay = new OverlayView();
    NodeShape s = new NodeShape();
    s.setFrame(20, 20, 30, 30);
    s.setFillColor(Color.YELLOW);
    overlay.getGraph().createNode(s);
    overlay.addImage(red, new Rectangle(35, 35, 2, 2));
    Graphics2D g = img.createGraphics();
    overlay.paint(g);
    assertEquals(0xFFFF00, rgb(img, 25, 25));
    assertEquals(0xFF0000, rgb(img, 35, 35), "image drawn over the graph");

    new EmptyPainter(null).paint(g, new Page());
    PainterHost host = new PainterHost();
    Page[] seen = new Page[1];
    host.pagePainter = new Painter(null) { public void paint(Graphics2D g2, Page p) { seen[0] = p; } };
    Page page = new Page();
    host.adapter().paintNode(g, 0, page);
    assertSame(page, seen[0]);
    Disposable graph = overlay.getGraph();
    Edge e = graph.createEdge(graph.createNode(new NodeLayout(0, 0, 4, 4)), graph.createNode(new NodeLayout(0, 50, 4, 4)));
    EdgeContext ec = new EdgeContext(graph, false, false);
    ec.edge = e;
    g.setColor(Color.BLACK);
    host.adapter().paintLabel(g, 0, ec);
    assertEquals(0, rgb(img, 2, 30), "edge drawn through the host");
  }

  @Test
  void printTextBoxLayout() {
    Paper paper = new Paper();
    paper.setSize(600, 800);
    paper.setImageableArea(50, 60, 500, 700);
    PageFormat pf = new PageFormat();
    pf.setPaper(paper);
    PrintableTextBox box = new PrintableTextBox();
    PrintOwner owner = new PrintOwner(image(1, 1).createGraphics(), pf);
    owner.marginLeft = 0.1;
    owner.marginTop = 0.05;
    owner.scale = 0.5;
    box.font = new Font(Font.SANS_SERIF, Font.PLAIN, 20);
    box.text = "Title";
    owner.layoutText(box);
    double h = box.layout.getBounds().getHeight() + 20;
    assertEquals(0, box.bounds.x, 1e-9);
    assertEquals(25, box.bounds.y, 1e-9);
    assertEquals(250, box.bounds.width, 1e-9);
    assertEquals(h, box.bounds.height, 1e-9);
    pf.setOrientation(PageFormat.LANDSCAPE);
    owner.layoutText(box);
    assertEquals(-30, box.bounds.x, 1e-9);
    assertEquals(15, box.bounds.y, 1e-9);
    assertEquals(350, box.bounds.width, 1e-9);
    box.text = "";
    owner.layoutText(box);
    assertEquals(0, box.bounds.width);
  }
}
