package app.render;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Defines a drawable that renders its own Disposable
 * with a DefaultGraphPainter.
 * @see DefaultGraphPainter
 * @see Drawable
 */
class NodePainter implements Drawable
{
	/**
	 * Indicates the graph to use for rendering. 
	 */
    Disposable graph = null;
    
    /**
     * Indicates the painter to use for rendering.  
     */
    GraphPainter painter = null;
 
    //the owner of this drawable
    private final OverlayView owner;
    
    /**
     * Creates and initializes a new instance.
     * @param p_owner indicates the owner of this instance.
     */
    NodePainter( OverlayView p_owner )
    {
    	// Both fields start non-null, so paint and getBounds work before anything is assigned.
    	// They are package-visible, though, and can later be set to null.
    	graph = new Disposable();
        painter = new DefaultGraphPainter();
        this.owner = p_owner;
    }

    
    /**
     * Paints the graph.
     * @param g the context used for painting.
     */
    public void paint( Graphics2D g ) 
    {
        // Paints whatever graph and painter the fields hold at call time.
        painter.paint( g, graph );
    }

    
    
    /**
     * Returns the painting bounds of this painter.
     * @return the bounding box of the graph.
     */
    public Rectangle getBounds()
    {
    	// The graph's bounding box is returned directly, not copied.
    	return graph.getBoundingBox();
    }
}
