package app.render;

import app.graph.EdgeCursor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the pending selection event of a SelectionBridge on to
 * its target.
 */
class SelectionHandler implements ActionListener
{
	//indicates the owner to use
	private final SelectionBridge owner;
	
	SelectionHandler( SelectionBridge p_owner )
	{this.owner = p_owner;}

	/**
	 * Implementation of ActionListener.
	 */
	public void actionPerformed( ActionEvent ae )
	{
		// Nothing happens when no event is pending; otherwise the event is cleared after handling
		// so it is processed only once.
		if ( SelectionBridge.getEvent( owner ) != null )
		{
			// Modes other than 1 and 2 select nothing, but the event is still cleared.
			switch ( SelectionBridge.getTarget( owner ).mode )
			{
				//node selection
				case 1 :
					selectNodes( SelectionBridge.getEvent( owner ) );
					
					// In debug mode, node mode also runs edge selection for the same event.
					if ( Page.DEBUG )
						selectEdges( SelectionBridge.getEvent( owner ) );
					
					break;
										
				//edge selection
				case 2 :
					selectEdges( SelectionBridge.getEvent( owner ) );
					break;
			}	
			//null the event reference
			SelectionBridge.setEvent( owner, null );
		}
	}

	/**
	 * Selects the nodes for the selection event.
	 */
	private void selectNodes( SelectionEvent ce )
	{
		if (ce.isNodeEvent() ) 
		{
			Disposable g = ce.getGraph();
			
			//when active, select only the node of the event
			if ( SelectionBridge.getTarget( owner ).isActive( ) ) 
			{
				app.graph.Node v = (app.graph.Node)ce.getSubject();
				
				if ( !g.contains( v ) )
					return;
				
				SelectionBridge.getTarget( owner ).selectNode( v );
				SelectionBridge.getTarget( owner ).update( );

				if ( !Page.DEBUG )
					return;
			}
			
			SelectionBridge.getTarget( owner ).clearNodes( );
			
			for ( app.graph.NodeCursor iter = g.nodes(); iter.ok(); iter.next() )
			{
				SelectionBridge.getTarget( owner ).selectNode( iter.node() );
				
				// With Page.DEBUG set, the loop stops after the first node and skips the final
				// update.
				if ( Page.DEBUG )
					return;
			}
			SelectionBridge.getTarget( owner ).update( );
		}
	}

	/**
	 * Selects the edges for the selection event.
	 */
	private void selectEdges( SelectionEvent ce )
	{
		if ( ce.isEdgeEvent() ) 
		{
			Disposable g = ce.getGraph();
			
			//when active, select only the edge of the event
			if (SelectionBridge.getTarget( owner ).isActive() ) 
			{
				app.graph.Edge v = (app.graph.Edge)ce.getSubject();
				
				if ( !g.contains( v ) )
					return;
				
				SelectionBridge.getTarget( owner ).selectEdge( v );
				SelectionBridge.getTarget( owner ).update( );

				if ( !Page.DEBUG )
					return;
			}

			SelectionBridge.getTarget( owner ).clearEdges( );
			
			for ( EdgeCursor iter = g.edges(); iter.ok(); iter.next() )
			{
				SelectionBridge.getTarget( owner ).selectEdge( iter.edge() );
				
				// With Page.DEBUG set, only the first edge is selected and update is skipped.
				if ( Page.DEBUG )
					return;
			}
			SelectionBridge.getTarget( owner ).update( );
		}
	}
}
