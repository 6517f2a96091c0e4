/*
 * Places one line of text on a printed page. layoutText measures the text with the owner canvas's
 * font context, builds a box across the imageable area according to the page orientation, then
 * shifts the box by the owner's margins and scales its width. It reads text, font and the owner's
 * page format, so those must be set first.
 */
package app.render;

import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Paper;

/**
 * A text item laid out across the printable area of a page.
 */
public class PrintableTextBox extends TextItem
{
    /**
     * Lays out the text and computes its bounds for the page orientation.
     */
    void layoutText()
    {
      
        // The box is reset first so that null or empty text leaves a zero-sized box rather than an
        // earlier one.
        bounds.setFrame(0,0,0,0);
        if (text == null || "".equals(text))
        {
            return;
        }
        
        layout = new TextLayout(text, font,
                owner.canvas.getFontRenderContext());
                
        
        final double extra=20;
        
        // The box is the measured text height plus a fixed 20, so a layout 12 units high gives a
        // box 32 high.
        final double height = layout.getBounds().getHeight()+extra;
        
        final Paper paper = owner.pageFormat.getPaper();
        
        if (owner.pageFormat.getOrientation() == PageFormat.PORTRAIT)
        {
            bounds = new Rectangle2D.Double(
                    paper.getImageableX(),
                    paper.getImageableY(),
                    paper.getImageableWidth(),
                    height);
        }
        	
        if (owner.pageFormat.getOrientation() == PageFormat.LANDSCAPE)
        {
            // In landscape the box's x is the paper's bottom margin and its y is the left margin.
            // Its width is the imageable height because the page is rotated.
            double y = paper.getHeight() - paper.getImageableY()
                    - paper.getImageableHeight();
            double x = paper.getImageableX();
    
            bounds = new Rectangle2D.Double(
                    y,
                    x,
                    paper.getImageableHeight(),
                    height);
        }
        	
        if (owner.pageFormat.getOrientation() == PageFormat.REVERSE_LANDSCAPE)
        {
            final double y = paper.getImageableY();
            final double x = paper.getWidth() - paper.getImageableX() - paper.getImageableWidth();
    
            bounds = new Rectangle2D.Double(
                    y,
                    x,
                    paper.getImageableHeight(),
                    height);
        }
        	
	        // Apply margins
	        bounds.x -= owner.marginLeft * bounds.width;
	        bounds.y -= owner.marginTop * paper.getImageableHeight();
	        
	        bounds.width*=owner.scale;
        
    }
    
}
