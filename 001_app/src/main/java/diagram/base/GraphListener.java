package diagram.base;

/** Told of every change of a graph. */
public interface GraphListener {
  void onGraphEvent(GraphEvent e);
}
