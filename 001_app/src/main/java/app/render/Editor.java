package app.render;

import java.util.ArrayList;
import java.util.List;

/** Keeps a history of edits, and optionally tells a merge list of them. */
public class Editor {
  private final List<EditWrapper> history = new ArrayList<>();
  public List<EditWrapper> mergeListener;

  /** Adds the edit to the history through a command that can take it out again. */
  public Command record(EditWrapper w) { Command c = new WrapperCallback(this, w); c.apply(); return c; }

  static List<EditWrapper> getHistory(Editor e) { return e.history; }
}
