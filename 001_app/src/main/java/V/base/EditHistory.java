package V.base;

import java.util.ArrayList;
import java.util.List;

/** A list of edits with a position: edits before it can be undone, edits after it redone; the oldest go beyond the limit. */
public class EditHistory {
  private final List<UndoableEdit> edits = new ArrayList<>();
  private int done;
  private int limit = Integer.MAX_VALUE;

  public void setLimit(int limit) { this.limit = limit; trim(); }
  public int getLimit() { return limit; }

  /** Adds an edit after the current one; edits that could be redone are dropped. */
  public void add(UndoableEdit edit) {
    edits.subList(done, edits.size()).clear();
    edits.add(edit);
    done++;
    trim();
  }

  private void trim() { while (edits.size() > limit) { edits.remove(0); if (done > 0) done--; } }

  public boolean canUndo() { return done > 0; }
  public boolean canRedo() { return done < edits.size(); }
  public UndoableEdit nextUndo() { return canUndo() ? edits.get(--done) : null; }
  public UndoableEdit nextRedo() { return canRedo() ? edits.get(done++) : null; }
  public Object current() { return done > 0 ? edits.get(done - 1) : null; }
  public boolean contains(Object edit) { return edits.contains(edit); }
}
