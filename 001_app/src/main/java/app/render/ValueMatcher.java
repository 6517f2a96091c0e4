package app.render;

/**
 * Provides boolean values for edges, as decided by the owner.
 * @see app.util.DataProviderAdapter
 * @see EdgeSelector#accepts(app.graph.Edge)
 */
class ValueMatcher extends app.util.DataProviderAdapter
{
    //indicates the owner to use for evaluating matching edges
    private final EdgeSelector owner;

    /*
     * Creates/initializes a new instance.
     * @param p_owner indicates the owner to use for 
     * evaluating matching edges.
     */
    ValueMatcher( EdgeSelector p_owner ) 
    {
    	super();
        this.owner = p_owner;
    }

    
    /**
     * @see app.util.DataProviderAdapter#getBool(java.lang.Object)
     * @return the owner's decision for the given edge;
     * false for anything that is not an edge.
     */
    public boolean getBool(Object data)
    {
        // Non-edges, null included, are never passed to the owner and always count as false.
        if (data instanceof app.graph.Edge) 
        	return owner.accepts((app.graph.Edge)data);
        else 
        	return false;
    }
}
