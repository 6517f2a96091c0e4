package app.render;

import app.render.core.TaskData;

/**
* Represents a task which updates the layout of a node.
* The work itself is done by a NodeLayoutStep that is added
* to the steps of this task.
 * @see NodeLayoutStep
 * @see Disposable
*/
class NodeLayoutTask extends ScheduledTask
{
	private final app.graph.Node node;
	
	/**
	 * Creates and initializes a new instance.
	 */
	NodeLayoutTask( Disposable bv, TaskData data, int timeSTick )
	{
		// subject is read from the superclass state set up here, so the node lookup below has to
		// come after this call.
		super( bv, data, timeSTick );
		
		//find the node that belongs to the subject of this task
		this.node = NodeLocator.findNode( subject );
	}

	//Schedules the step that changes the layout of this.node.
	void scheduleUpdate()
	{
		// Every call appends another step, so calling it twice schedules two layout updates for
		// the same node.
		steps.add( new NodeLayoutStep( this, null ) );
	}
	
	/**
	 * Returns the node whose layout the given task updates.
	 */
	static app.graph.Node getNode( NodeLayoutTask task )
	{
		// Static accessor, so package code can reach the private node through the task without a
		// getter on the instance.
		return task.node;
	}
}
