package app.render;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

/**
 * Defines a drawable that draws a buffered image
 * at the location of the given bounds.
 * @see PreparedDrawable
 */
class ImageNodePainter implements PreparedDrawable
{
	//indicates the image to draw
	private final BufferedImage img;
	
	//indicates the bounds of the image
    private final Rectangle bounds;

    /**
     * Creates and initializes an instance of this class
     * @param p_image the image to draw
     * @param p_bounds the bounds of the image
     */
    ImageNodePainter( BufferedImage p_image, Rectangle p_bounds )
    {
        // The rectangle is kept as given, so if the caller changes it later, the drawing position
        // moves too.
        this.img = p_image;
        this.bounds = p_bounds;
    }
    
    
    /**
     * Implemented interface method.
     */
    public void prepare( Graphics2D p_gfx ) {}

    
    /**
     * Draws the image.
     * @param g context used for painting.
     */
    public void paint( Graphics2D g )
    {g.drawImage( img, bounds.x, bounds.y, null );}

    
    /**
     * Returns a copy of the bounds of this painter.
     * @return a copy of the bounds of this painter.
     */
    public Rectangle getBounds()
    {return new Rectangle( bounds );}
}
