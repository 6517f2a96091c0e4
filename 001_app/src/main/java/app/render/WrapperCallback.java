package app.render;

/**
 * A command that adds a wrapper to the editor's history and to its merge
 * listener, if there is one. Reverting removes the wrapper again.
 */
class WrapperCallback implements Command
{

	private final EditWrapper wrapper;

	private final Editor editor;

	WrapperCallback(Editor editor, EditWrapper wrapper)
	{
		this.editor = editor;
		this.wrapper = wrapper;
	}

	/**
	 * The history receives the wrapper before the merge listener does, and revert undoes the two
	 * steps in the opposite order.
	 */
	public void apply()
	{
		Editor.getHistory(editor).add(wrapper);
		if (editor.mergeListener!= null)
		{
			editor.mergeListener.add(wrapper);
		}
	}

	public void revert()
	{
		// The listener is removed first so that the wrapper leaves the history last, the reverse
		// of apply.
		if (editor.mergeListener!= null)
		{
			editor.mergeListener.remove(wrapper);
		}
		Editor.getHistory(editor).remove(wrapper);
	}

}
