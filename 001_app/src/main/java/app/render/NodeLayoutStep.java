package app.render;

/** Gives the task's node a copy of the task's target layout. */
public class NodeLayoutStep implements Runnable {
  private final NodeLayoutTask task;
  private final Object arg;

  public NodeLayoutStep(NodeLayoutTask task, Object arg) { this.task = task; this.arg = arg; }

  public void run() {
    NodeLayout l = task.graph.getLayout(NodeLayoutTask.getNode(task));
    NodeLayout t = task.data.target;
    l.setFrame(t.x, t.y, t.width, t.height);
    task.graph.updateViews();
  }
}
