package app.graph;

import java.util.ArrayList;
import java.util.List;

/** A cursor over a snapshot of a list, so the list may change while it is walked. */
public class ListCursor implements NodeCursor, EdgeCursor {
  private final List<?> items;
  private int i;

  public ListCursor(List<?> items) { this.items = new ArrayList<>(items); }

  public boolean ok() { return i < items.size(); }
  public void next() { i++; }
  public Node node() { return (Node) items.get(i); }
  public Edge edge() { return (Edge) items.get(i); }
}
