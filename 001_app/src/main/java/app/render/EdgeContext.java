package app.render;

import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.util.ArrayList;
import java.util.List;

/** The drawing attributes of an edge of a graph: decorators, line style and decorator offset; one context serves any edge set into it. */
public class EdgeContext {
  public final Disposable graph;
  public app.graph.Edge edge;
  public final boolean addSelectionListener, paintBoxes;
  public Decorator sourceDecorator = Decorator.NONE, targetDecorator = Decorator.NONE;
  public DashStyle lineStyle = DashStyle.getInstance(1, (byte) 0);
  public double baseOffset;

  public EdgeContext(Disposable graph, boolean addSelectionListener, boolean paintBoxes) {
    this.graph = graph;
    this.addSelectionListener = addSelectionListener;
    this.paintBoxes = paintBoxes;
  }

  public Decorator getSourceDecorator() { return sourceDecorator; }
  public Decorator getTargetDecorator() { return targetDecorator; }
  public double getBaseOffset() { return baseOffset; }
  public DashStyle getLineStyle() { return lineStyle; }

  /** Places a decorator at the source or target end of the path, pointing outwards, moved back along the path by the offset. */
  public AffineTransform createDecoratorTransform(GeneralPath path, Decorator d, double offset, boolean atSource) {
    List<double[]> pts = new ArrayList<>();
    for (PathIterator it = path.getPathIterator(null, 1); !it.isDone(); it.next()) {
      double[] c = new double[6];
      if (it.currentSegment(c) != PathIterator.SEG_CLOSE) pts.add(c);
    }
    double[] end = pts.get(atSource ? 0 : pts.size() - 1), prev = pts.get(atSource ? 1 : pts.size() - 2);
    double angle = Math.atan2(end[1] - prev[1], end[0] - prev[0]);
    AffineTransform t = AffineTransform.getTranslateInstance(end[0] - Math.cos(angle) * offset, end[1] - Math.sin(angle) * offset);
    t.rotate(angle);
    return t;
  }
}
