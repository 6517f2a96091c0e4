package app.render;

import app.render.core.LayerPainter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Registry for named configurations of ConfigurableRealizer.
 * @see RealizerPainter
 * @see MouseHandler
 * @see BoundsProvider
 * @see ContainsTest
 * @see PortPainter
 * @see SelectionPainter
 * @see RealizerInitializer
 * @see LabelLayout
 * @see ShapeProvider
 * @see NodeLocator
 * @see LayerPainter
 * @see SizeConstraints
 * @see InsetsProvider
 * @see IntersectionTest
 * @see HotSpotHitTest
 * @see HotSpotPainter
 * @see UnionRectProvider
 */
public final class NodeRealizerRegistry 
{

	//auxiliary reference that indicates the default configuration
    private final RealizerConfig defaultConfig = new RealizerConfig( "DEFAULT" );

    //map from configuration names to configurations
    Map configs = new HashMap();
    
    //read-only view of the configuration names
    Set configNames = Collections.unmodifiableSet( configs.keySet() );


    /**
     * Creates an empty registry.  
     */
    NodeRealizerRegistry() 
    {}
    
    
    /**
     * Auxiliary method that creates a map to work with.
     */
    public Map createMap() 
    {return new HashMap();}

    /**
     * Adds an association for a given configuration with a map.
     * @param configurationName indicates the name of the
     * configuration.
     * @param associatedInstancesAndKeys indicates the map to associate
     * with a given configuration name.
     */
    public void addConfig(
    	String configurationName, 
    	Map associatedInstancesAndKeys 
    ) 
    {
        // Putting a name that already exists replaces that configuration. Realizers that already
        // hold the old one keep it.
        RealizerConfig bp = buildConfig(configurationName, associatedInstancesAndKeys);
        configs.put(configurationName, bp);
    }

    /**
     * Returns the part of the named configuration for the given part class.
     * @param configurationName indicates the assigned name key
     * that associates the configuration.
     * @return the part, or null if there is no such configuration or part class.
     */
    public Object getConfig(String configurationName, Class p_clazz )
    {
    	// Lookup uses the exact class key; a subclass or any class not listed below gives null.
    	RealizerConfig bp = (RealizerConfig)( configs.get(configurationName) );
        return (bp == null)
            ? null
            : ( p_clazz == RealizerPainter.class ? bp.painter :
                p_clazz == NodeLocator.class ? bp.nodeLocator :
                p_clazz == ContainsTest.class ? bp.containsTest :
                p_clazz == IntersectionTest.class ? bp.intersectionTest :
                p_clazz == BoundsProvider.class ? bp.boundsProvider :
                p_clazz == HotSpotPainter.class ? bp.hotSpotPainter :
                p_clazz == HotSpotHitTest.class ? bp.hotSpotHitTest :
                p_clazz == LabelLayout.class ? bp.labelLayout :
                p_clazz == PortPainter.class ? bp.portPainter :
                p_clazz == SizeConstraints.class ? bp.sizeConstraints :
                p_clazz == UnionRectProvider.class ? bp.unionRectProvider :
                p_clazz == LayerPainter.class ? bp.layerPainter :
                p_clazz == SelectionPainter.class ? bp.selectionPainter :
                p_clazz == RealizerInitializer.class ? bp.initializer :
                p_clazz == ShapeProvider.class ? bp.shapeProvider :
                p_clazz == MouseHandler.class ? bp.mouseHandler :
                p_clazz == InsetsProvider.class ? bp.insetsProvider :
                null );
    }

    
    /**
     * @return the default configuration.
     */
    RealizerConfig getDefaultConfig() 
    {return this.defaultConfig;}

   
    /**
     * @return the required configuration.
     * @param configurationName indicates the name of the required
     * configuration to return. 
     */
    RealizerConfig getRequiredConfig( String configurationName ) 
    {
    	RealizerConfig bp = ( RealizerConfig )configs.get( configurationName );
        // A missing name, null included, throws IllegalArgumentException rather than returning
        // null.
        if ( bp == null ) 
        	throw new IllegalArgumentException (
        		new StringBuffer().append(
        			"Given configuration for GenericNodeRealizer" +
        			" does not exist: " ).append( '"' )
        			.append( configurationName ).append( '"' ).toString( ) );
        
        return bp;
    }

    /**
     * Sets the named configuration on the given realizer.
     * @param nr is a ConfigurableRealizer instance.
     * @param configurationName indicates the name of the configuration.
     */
    public void setConfig ( ConfigurableRealizer nr, String configurationName )
    {
    	BP_CHECK:
    	{
    	}
    	RealizerConfig bp = getRequiredConfig( configurationName );

        //set and apply the new configuration
        if (nr.config != bp) 
        {
           nr.config = bp;
           applyConfig( nr );
        }
    }

    
    /**
     * @return the set of names of the registered configurations.
     */
    public Set getConfigNames() 
    {return this.configNames;}

    
    /**
     * Removes a configuration.
     * @param configurationName the name of the configuration to remove. 
     */
    public void removeConfig( String configurationName ) 
    {configs.remove( configurationName );}

    /**
     * Runs the initializer of the realizer's configuration, if any,
     * and updates the realizer.
     * @param nr the realizer.
     */
    static void applyConfig(ConfigurableRealizer nr) 
    {
    	// nr.config must be set already; a null config throws here.
    	RealizerConfig bp = nr.config;
        // The initializer runs before invalidate and refresh, so the refresh sees its changes.
        if (bp.initializer != null)
            bp.initializer.initialize(nr);
        
        nr.invalidate();
        nr.refresh();
    }
    
    
    /**
     * Builds a new configuration and applies it to the realizer. 
     * @param nr is an instance of ConfigurableRealizer. 
     * @param configurationName The name of the configuration to build. 
     * @param hashMap the parts of the configuration, keyed by their class.
     */
    static void initConfig( 
    	ConfigurableRealizer nr, 
        String configurationName, 
        Map hashMap 
    ) 
    {
        // The new configuration is not added to the registry; only this realizer holds it.
        nr.config = buildConfig(configurationName, hashMap);
        applyConfig(nr);
    }

    
    /**
     * Encapsulates configuration data.
     * @param configurationName indicates the name of the given configuration.
     * @param associatedInstancesAndKeys is the source map for this building.
     * @return a new configuration.
     */
    private static RealizerConfig buildConfig( 
    	String configurationName, 
    	Map associatedInstancesAndKeys 
    )
    {
        //get the parts from the map
        RealizerConfig bp = new RealizerConfig(configurationName);

        // Parts are looked up by their class; a missing key leaves that part null. A value of the
        // wrong type throws ClassCastException.
        bp.painter = (RealizerPainter) associatedInstancesAndKeys.get(RealizerPainter.class);
        bp.nodeLocator = (NodeLocator) associatedInstancesAndKeys.get(NodeLocator.class);
        bp.containsTest = (ContainsTest) associatedInstancesAndKeys.get(ContainsTest.class);
        bp.intersectionTest = (IntersectionTest) associatedInstancesAndKeys.get(IntersectionTest.class);
        bp.boundsProvider = (BoundsProvider) associatedInstancesAndKeys.get(BoundsProvider.class);
        bp.hotSpotPainter = (HotSpotPainter) associatedInstancesAndKeys.get(HotSpotPainter.class);
        bp.hotSpotHitTest = (HotSpotHitTest) associatedInstancesAndKeys.get(HotSpotHitTest.class);
        bp.labelLayout = (LabelLayout) associatedInstancesAndKeys.get(LabelLayout.class);
        bp.portPainter = (PortPainter) associatedInstancesAndKeys.get(PortPainter.class);
        bp.sizeConstraints = (SizeConstraints) associatedInstancesAndKeys.get(SizeConstraints.class);
        bp.unionRectProvider = (UnionRectProvider) associatedInstancesAndKeys.get(UnionRectProvider.class);
        bp.layerPainter = (LayerPainter) associatedInstancesAndKeys.get(LayerPainter.class);
        bp.selectionPainter = (SelectionPainter) associatedInstancesAndKeys.get(SelectionPainter.class);
        bp.initializer = (RealizerInitializer) associatedInstancesAndKeys.get(RealizerInitializer.class);
        bp.shapeProvider = (ShapeProvider) associatedInstancesAndKeys.get(ShapeProvider.class);
        bp.mouseHandler = (MouseHandler) associatedInstancesAndKeys.get(MouseHandler.class);
        bp.insetsProvider = (InsetsProvider) associatedInstancesAndKeys.get(InsetsProvider.class);

        return bp;
   }
}
