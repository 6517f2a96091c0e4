package V.base;

import app.graph.ListCursor;
import app.graph.Node;
import app.graph.NodeCursor;
import java.util.ArrayList;

/** A list of nodes. */
public class NodeList extends ArrayList<Node> {
  public NodeList() {}

  public NodeList(NodeCursor c) { for (; c.ok(); c.next()) add(c.node()); }

  public NodeCursor nodes() { return new ListCursor(this); }
}
