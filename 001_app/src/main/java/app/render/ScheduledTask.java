package app.render;

import app.render.core.TaskData;
import java.util.ArrayList;
import java.util.List;

/** A task on a graph at a time tick; running it runs its steps in order. */
public class ScheduledTask {
  protected final Disposable graph;
  protected final TaskData data;
  protected final int tick;
  protected final Object subject;
  protected final List<Runnable> steps = new ArrayList<>();

  public ScheduledTask(Disposable graph, TaskData data, int tick) {
    this.graph = graph;
    this.data = data;
    this.tick = tick;
    this.subject = data.subject;
  }

  public void run() { for (Runnable r : steps) r.run(); }
}
