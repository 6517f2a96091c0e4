package V.base;

/** A change that can be taken back and done again. */
public interface UndoableEdit {
  void undo();
  void redo();
}
