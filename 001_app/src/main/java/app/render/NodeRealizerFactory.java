package app.render;

/**
 * Data provider that returns a shared EdgeContext for
 * each edge asked for.
 * @see app.graph.DataProvider
 * @see Disposable
 * @see app.graph.Edge
 */
public class NodeRealizerFactory extends app.util.DataProviderAdapter implements app.graph.DataProvider 
{
	//the context that is handed out
    private EdgeContext pc;

    /**
     * Creates and initializes a new instance.
     * @param user_cg is the graph for this factory; must not be null.
     * @param paintBoxes passed on to the EdgeContext.
     */
    public NodeRealizerFactory(Disposable user_cg, boolean paintBoxes) 
    {this(user_cg, true, paintBoxes);}

    /**
     * Creates and initializes a new instance.
     * @param user_cg is the graph for this factory; must not be null.
     * @param addSelectionListener passed on to the EdgeContext.
     * @param paintBoxes passed on to the EdgeContext.
     */    
    public NodeRealizerFactory(
    	Disposable user_cg,
        boolean addSelectionListener,
        boolean paintBoxes
    ) 
    {
        super();
        if (user_cg == null) 
        	throw new NullPointerException(); //precondition violation
        // One context is created here and reused for every edge handed out.
        pc =  new EdgeContext(user_cg, addSelectionListener, paintBoxes);
    }

    /**
     * @return the shared EdgeContext, set to the given edge;
     * null if the argument is not an edge.
     */
    public Object get( Object data ) 
    {
        // The catch only rethrows, so a NullPointerException leaves unchanged.
        try 
        {
        	if (data instanceof app.graph.Edge) 
            {
        		// The shared context is changed in place, so a context returned earlier now refers
        		// to this edge. Callers must use it before the next get.
        		pc.edge = (app.graph.Edge)data;
                return pc;
        	}
        	else
            	return null;
        }
        catch ( NullPointerException npe ) 
        {throw npe;}
    }
}
