package app.render;

import java.awt.event.ActionEvent;
import javax.swing.AbstractAction;

/** An action on a graph: its context is the one given, else the event's source if that is an ActionContext. */
public abstract class GraphAction extends AbstractAction {
  private final ActionContext context;
  private boolean restoreSelection = true;

  public GraphAction(String name, ActionContext context) { super(name); this.context = context; }

  public ActionContext getContext(ActionEvent e) {
    return context != null ? context : e != null && e.getSource() instanceof ActionContext c ? c : null;
  }

  public V.m.hierarchy.EdgeIndex getIndex(Disposable graph) { return graph.hierarchy; }

  public boolean isRestoreSelection() { return restoreSelection; }

  public void setRestoreSelection(boolean b) { restoreSelection = b; }
}
