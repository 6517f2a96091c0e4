package app.render;

/**
 * Refreshes the panel when an event of type 5 concerns the graph of the
 * panel's view.
 */
class GraphEventHandler implements diagram.base.GraphListener {

	private final GraphPanel panel;

	GraphEventHandler(GraphPanel panel)
	{
		this.panel = panel;
	}

	public void onGraphEvent(final diagram.base.GraphEvent e)
	{
		// Events of other types, and events for any other graph, are ignored.
		if(e.getType()==5&&e.getGraph().equals(GraphPanel.getView(panel).getGraph())){
			GraphPanel.refresh(panel);
		}
	}
}
