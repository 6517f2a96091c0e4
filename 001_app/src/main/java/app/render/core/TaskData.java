package app.render.core;

/** What a scheduled task works on, and the layout it should give it. */
public class TaskData {
  public final Object subject;
  public final app.render.NodeLayout target;

  public TaskData(Object subject, app.render.NodeLayout target) { this.subject = subject; this.target = target; }
}
