/*
 * Wraps a copy factory, either the context's own or a default one, and forwards every call to it.
 * The two calls that create a copy also hand the original and its copy to the context, so the
 * context sees each copy made through this wrapper.
 */
package app.render;

import java.util.Map;

/**
 * Forwards all requests to a delegate and records every copied node and
 * edge in the context.
 */
final class DelegatingTransformer implements app.util.CopyFactory
{

	private final Context context;

	private final app.util.CopyFactory delegate;

	DelegatingTransformer(Context context)
	{
		this.context = context;
		final app.util.CopyFactory tmp = context.transformer;
		// The delegate is chosen once here, so assigning the context's transformer afterwards does
		// not change this wrapper.
		this.delegate = (tmp==null) ? createDefault() : tmp;
	}

	public app.graph.Node copyEdge(app.graph.Graph graph, app.graph.Node original)
	{
		final app.graph.Node modified = delegate.copyEdge(graph, original);
		// The context is told only after the delegate returns, so a delegate that throws leaves
		// nothing recorded.
		context.nodeCopied(original, modified);
		return modified;
	}

	public app.graph.Edge copyEdgeBend(app.graph.Graph graph, app.graph.Node originalSource, app.graph.Node originalTarget, app.graph.Edge original)
	{
		final app.graph.Edge modified = delegate.copyEdgeBend(graph, originalSource, originalTarget, original);
		context.edgeCopied(original, modified);
		return modified;
	}

	public app.graph.Graph createEmptyNode()
	{
		return delegate.createEmptyNode();
	}

	public void prepareCopy(app.graph.Graph graph, app.graph.Graph modelNode)
	{
		delegate.prepareCopy(graph, modelNode);
	}

	public void finishCopy(app.graph.Graph sourceGraph, app.graph.Graph targetGraph, Map originalToCopy, Map originalToModified)
	{
		delegate.finishCopy(sourceGraph, targetGraph, originalToCopy, originalToModified);
	}

	/**
	 * Used when the context has no transformer of its own.
	 */
	private static app.util.CopyFactory createDefault() {
		return new app.copy.DefaultCopyFactory();
	}

}
