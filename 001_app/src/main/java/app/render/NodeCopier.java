package app.render;

import java.util.Map;

/**
 * This class defines a copy factory that copies the layouts
 * and pages held by a Disposable.
 */
public class NodeCopier implements app.util.CopyFactory, app.graph.GraphFactory
{
    /**
     * Delegate for default behavior.
     */
    private static final app.util.CopyFactory delegate = new app.copy.DefaultCopyFactory();

    
    /**
     * @param n is Disposable or anything else.
     * @return a copy of the given Disposable, or a new
     * Disposable.
     */
	public app.graph.Graph copyNode(Object n) 
	{
        // Anything other than a Disposable, null included, yields a fresh empty Disposable, so
        // this never returns null.
        return n instanceof Disposable ? new Disposable((Disposable)n) :
            new Disposable();
	}

	
    /**
     * @return a new node in the given graph, with a copy of the
     * layout of the given node if it belongs to a Disposable.
     */
	public app.graph.Node copyEdgeRealizer(app.graph.Graph cg, Object er) 
	{
        // The layout is copied only when er is a node of a Disposable; cg must then be a
        // Disposable or the cast fails. Otherwise a plain node is created with no layout.
        return er instanceof app.graph.Node && 
            ((app.graph.Node)er).getGraph() instanceof Disposable ? 
                    ((Disposable)cg).createNode(
                    	copyLayout(
                    		((Disposable)((app.graph.Node)er).getGraph()).getLayout((app.graph.Node)er)
                    	)
                    ) 
                    : cg.createNode();
	}

    
    /**
     * @return a new edge from e to pred, with a copy of the page
     * of the given edge if it belongs to a Disposable.
     */
	public app.graph.Edge copyEdgeLabel(app.graph.Graph cg, app.graph.Node e, app.graph.Node pred, Object edgeLabel)
	{
        // The page is copied only when edgeLabel is an edge of a Disposable, and cg must then be a
        // Disposable. Otherwise a plain edge from e to pred is created.
        return edgeLabel instanceof app.graph.Edge && 
        	((app.graph.Edge)edgeLabel).getGraph() instanceof Disposable ? 
                ((Disposable)cg).createEdge(e, pred, 
                	copyGraph(
                		((Disposable)((app.graph.Edge)edgeLabel).getGraph()).getPage((app.graph.Edge)edgeLabel)
                	) 
                ) 
                : cg.createEdge( e, pred );
	}

    
    /**
     * Invoked when creating a node from another node with
     * a given NodeLayout. 
     * @return a copy of the given layout.
     */
	protected NodeLayout copyLayout(NodeLayout l) 
	{
        // The layout is copied rather than shared, so changing the copy leaves the source node
        // untouched. l must not be null.
        return l.createCopy();
	}

        
    /**
     * Creates a node in the given graph as a copy of the given node.
     * @param p_graph a node will be created in this graph.
     * @param p_v a node from a corresponding input graph.
     */
	public app.graph.Node copyEdge(app.graph.Graph p_graph, app.graph.Node p_v)
	{
		app.graph.Graph cg = p_v.getGraph();
        // A Disposable source gets its layout copied and needs p_graph to be a Disposable; other
        // graphs fall back to the default copy factory.
        return cg instanceof Disposable ? ((Disposable)p_graph).createNode(
        		copyLayout(
        			((Disposable)cg).getLayout(p_v)
        		)
        	) : delegate.copyEdge(p_graph, p_v);
	}

 	/**
 	 * Returns a copy of the given page.
 	 */
	protected Page copyGraph(Page graphInfo)
	{
        // Pages are copied rather than shared, like layouts; graphInfo must not be null.
        return graphInfo.createCopy();
	}

	/**
	 * Creates an edge in the given graph as a copy of the given edge.
	 */
	public app.graph.Edge copyEdgeBend(app.graph.Graph p_srcGraph, app.graph.Node edge, app.graph.Node node, app.graph.Edge eb)
	{
		app.graph.Graph g = eb.getGraph();
        // Same split as for nodes: Disposable sources keep a copied page, anything else goes to
        // the default factory.
        return g instanceof Disposable ? ((Disposable)p_srcGraph).createEdge(edge, node,
        		copyGraph(
        			((Disposable)g).getPage(eb)
        		)
        	) : delegate.copyEdgeBend(p_srcGraph, edge, node, eb);
	}

	/**
	 * Returns a new blank instance of Disposable.
	 */
	public app.graph.Graph createEmptyNode() 
	{return new Disposable();}
	
	
	//==========================================================================
	// No-op implementations
	//==========================================================================


	public void prepareCopy(app.graph.Graph p_graph, app.graph.Graph information) {}
	/**
	 * The graph and node maps are ignored; nothing is done after copying.
	 */
	public void finishCopy(app.graph.Graph p_graph, app.graph.Graph information, Map p_graphMap, 
		Map p_nodeMap){}
}
