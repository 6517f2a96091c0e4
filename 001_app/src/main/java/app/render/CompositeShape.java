package app.render;

import java.util.ArrayList;
import java.util.List;

/** A node shape that wraps other shapes; it shows its first child. */
public class CompositeShape extends NodeShape {
  final List<NodeShape> children = new ArrayList<>();

  public CompositeShape(NodeShape... children) {
    this.children.addAll(List.of(children));
    NodeShape first = children[0];
    setFrame(first.x, first.y, first.width, first.height);
  }

  public NodeShape getChild(int i) { return children.get(i); }

  /** Puts the given shape in place of this one as its node's layout, at this shape's bounds. */
  public void replaceWith(NodeShape shape) {
    shape.setFrame(x, y, width, height);
    if (graph != null) graph.setLayout(node, shape);
  }

  /** The highlight goes to the children too. */
  public void setHighlighted(boolean b) {
    super.setHighlighted(b);
    for (NodeShape c : children) c.setHighlighted(b);
  }

  public void paint(java.awt.Graphics2D g) {
    NodeShape c = children.get(0);
    c.setFrame(x, y, width, height);
    c.paint(g);
  }
}
