package app.event;

/** A view event: 3 the view gains focus, 4 it loses it. */
public class ViewEvent {
  private final Object source;
  private final int type;

  public ViewEvent(Object source, int type) { this.source = source; this.type = type; }

  public Object getSource() { return source; }
  public int getType() { return type; }
}
