package diagram.base;

/** A graph change: 0 node created, 1 edge created, 2 node removed, 3 edge removed, 4 update begun, 5 update ended. */
public class GraphEvent {
  private final Object graph;
  private final int type;

  public GraphEvent(Object graph, int type) { this.graph = graph; this.type = type; }

  public int getType() { return type; }
  public Object getGraph() { return graph; }
}
