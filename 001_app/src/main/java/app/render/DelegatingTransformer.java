package app.render;

import java.util.Map;

/**
 * Forwards all requests to a delegate and records every copied node and
 * edge in the context.
 */
final class DelegatingTransformer implements diagram.util.GraphTransformer
{

	private final Context context;

	private final diagram.util.GraphTransformer delegate;

	DelegatingTransformer(Context context)
	{
		this.context = context;
		final diagram.util.GraphTransformer tmp = context.transformer;
		// A null transformer in the context falls back to a new default, so the delegate itself is
		// never null.
		this.delegate = (tmp==null) ? createDefault() : tmp;
	}

	public diagram.base.Node transform(diagram.base.Graph graph, diagram.base.Node original)
	{
		// Every node copy passes through here, so the context learns of each original and its copy
		// as the copy is returned.
		final diagram.base.Node modified = delegate.transform(graph, original);
		context.nodeCopied(original, modified);
		return modified;
	}

	public diagram.base.Edge transformEdge(diagram.base.Graph graph, diagram.base.Node originalSource, diagram.base.Node originalTarget, diagram.base.Edge original)
	{
		// Edges are recorded the same way; a copy that the delegate returns as null is still
		// passed to the context.
		final diagram.base.Edge modified = delegate.transformEdge(graph, originalSource, originalTarget, original);
		context.edgeCopied(original, modified);
		return modified;
	}

	public diagram.base.Graph getGraphSource()
	{
		return delegate.getGraphSource();
	}

	/**
	 * These calls go straight to the delegate and record nothing in the context.
	 */
	public void copyNode(diagram.base.Graph graph, diagram.base.Graph modelNode)
	{
		delegate.copyNode(graph, modelNode);
	}

	public void copyGraph(diagram.base.Graph sourceGraph, diagram.base.Graph targetGraph, Map originalToCopy, Map originalToModified)
	{
		delegate.copyGraph(sourceGraph, targetGraph, originalToCopy, originalToModified);
	}

	/**
	 * Used when the context has no transformer of its own.
	 */
	private static diagram.util.GraphTransformer createDefault() {
		return new DefaultContext();
	}

}
