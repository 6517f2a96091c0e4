package app.event;

/** Told of events of a view. */
public interface ViewListener {
  void handle(ViewEvent e);
}
