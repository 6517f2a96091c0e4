package app.render;

/**
 * Sets the active state of the hosting GraphView:
 * events of type 3 activate it, events of type 4 deactivate it.
 */
class EventHandler implements app.event.ViewListener
{
	//reference that indicates the GraphView which hosts this handler
	private final GraphView owner;
	
	/**
	 * Constructor. 
	 */
	EventHandler( GraphView p_owner )
	{
		this.owner = p_owner;
	}

	public void handle( app.event.ViewEvent e )
	{
		// Type 3 activates the view; outside debug mode it returns before the type 4 check.
		if ( e.getType() == 3 )
		{
			GraphView.setActive( owner, true );
			
			if ( !Page.DEBUG )
				return;
		}
		// With Page.DEBUG set, type 3 also reaches this check, which does not match 3, so the view
		// stays active.
		if ( e.getType() == 4 )
			GraphView.setActive( owner, false );
	}
}
