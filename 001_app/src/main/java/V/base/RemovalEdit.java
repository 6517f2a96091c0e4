package V.base;

import java.util.ArrayList;

/** The edit of one removal: the edits it is made of, undone in reverse order. */
public class RemovalEdit extends ArrayList<UndoableEdit> implements UndoableEdit {
  public void undo() { for (int i = size() - 1; i >= 0; i--) get(i).undo(); }
  public void redo() { for (UndoableEdit e : this) e.redo(); }
}
