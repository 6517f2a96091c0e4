/*
 * Wraps a single EditHistory: the limit, add, query and membership methods pass straight through,
 * while undo and redo ask the history for the next edit and run it themselves.
 */
package app.render;

/*
    Undo history backed by an edit history container, limited to 40 edits by default
     */
class UndoHistory {
    /**
     * Package-visible, so other classes in this package can reach the wrapped history directly.
     */
    V.base.EditHistory history;

    public UndoHistory() {
        history = new V.base.EditHistory();
        history.setLimit(40);
    }

    public void setHistoryLimit(int historyLimit){
        history.setLimit(historyLimit);
    }

    public int getHistoryLimit(){
        return history.getLimit();
    }

    public void addEdit(V.base.UndoableEdit edit){
        history.add(edit);
    }

    public boolean canUndo(){
        return history.canUndo();
    }

    public boolean canRedo(){
        return history.canRedo();
    }

    public void undo(){
        V.base.UndoableEdit edit = history.nextUndo();
        // A null from the history is skipped instead of being dereferenced; redo below does the
        // same.
        if(edit != null){
            edit.undo();
        }
    }

    public void redo(){
        V.base.UndoableEdit edit = history.nextRedo();
        if(edit != null){
            edit.redo();
        }
    }

    public Object getCurrentEdit(){

        return history.current();
    }

    public boolean contains(Object  edit){
        return history.contains(edit);
    }


}
