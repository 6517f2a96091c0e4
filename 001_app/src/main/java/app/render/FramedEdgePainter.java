package app.render;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;

/**
 * {@link AbstractEdgePainter} implementation that paints a frame around the
 * edge path and its decorators.
 */
public class FramedEdgePainter extends AbstractEdgePainter {
    /**
     * Constant for the key in the model's hashtable that specifies the
     * fill color for the area of a framed edge.
     */
    public static final String fillColorKey = "FramedEdgePainter.fillColor";

    /**
     * Paints the frame of the edge in up to two passes.
     */
    protected void paintEdge(EdgeContext ec,
                             EdgeGroup parentGroup,
                             GeneralPath path,
                             Graphics2D aGraphics,
                             boolean anti) {
        // The offset pass runs first with asSource true, which shifts decorators by half a pixel;
        // the plain pass then paints without the shift.
        if (shouldPaintOffset(ec, aGraphics, anti)) {
            paintFrame(ec, aGraphics, path, true);
        }
        if (shouldPaintPlain(ec, aGraphics, anti)) {
            paintFrame(ec, aGraphics, path, false);
        }
    }

    /**
     * Paint a frame.
     *
     * @param ec the edge context that specifies rendering attributes
     * @param aGraphics reference to the visualization m_aGraphics
     * @param path the curve in flattened form
     * @param asSource flag passed on to the decorator transforms; true adds
     *        half a pixel to the decorator offsets
     */
    protected void paintFrame(EdgeContext ec,
                              Graphics2D aGraphics,
                              GeneralPath path,
                              boolean asSource) {

        boolean alternate = Page.alternateFlow;

        Paint oldPaint = aGraphics.getPaint();
        Stroke oldStroke = aGraphics.getStroke();
        boolean paintSourceDecorator = false;
        boolean paintTargetDecorator = false;
        // The frame starts as the outline of the stroked path; framed decorator shapes are merged
        // into it so fill and outline cover them as one contour.
        Area frame = new Area(oldStroke.createStrokedShape(path));

        Decorator sourceDecorator = ec.getSourceDecorator();
        source: {
            if (sourceDecorator != Decorator.NONE) {
                Shape sourceDecoratorShape = sourceDecorator.getShape();
                // Decorators with no shape or of an unframed kind are left out of the frame and
                // painted on their own after the outline.
                if (sourceDecoratorShape == null || !this.isFramedDecorator(sourceDecorator)) {
                    paintSourceDecorator = true;
                    if (!alternate || sourceDecoratorShape == null) {
                        break source;
                    }
                }

                AffineTransform sxform = this.createSourceTransform(ec, path, sourceDecorator, asSource);
                frame.add(new Area(sxform.createTransformedShape(sourceDecoratorShape)));
            }
        }

        Decorator targetDecorator = ec.getTargetDecorator();
        target: {
            if (targetDecorator != Decorator.NONE) {
                Shape targetDecoratorShape = targetDecorator.getShape();
                if (targetDecoratorShape == null || !this.isFramedDecorator(targetDecorator)) {
                    paintTargetDecorator = true;
                    if (!alternate || targetDecoratorShape == null) {
                        break target;
                    }
                }

                AffineTransform txform = this.createTargetTransform(ec, path, targetDecorator, asSource);
                frame.add(new Area(txform.createTransformedShape(targetDecoratorShape)));
            }
        }

        GeneralPath fillPath = new GeneralPath();
        // Area is converted to a GeneralPath so the same contour can be passed to both
        // fillInterior and drawOutline.
        fillPath.append(frame.getPathIterator((AffineTransform)null), false);

        this.fillInterior(ec, aGraphics, path, fillPath, asSource);

        // fillInterior may have changed the paint; restoring it first draws the outline in the
        // caller's paint.
        aGraphics.setPaint(oldPaint);

        this.drawOutline(ec, aGraphics, path, fillPath, asSource);

        aGraphics.setStroke(oldStroke);
        aGraphics.setPaint(oldPaint);

        // Separate decorators are drawn last so they stay on top of the frame's fill and outline.
        if (paintSourceDecorator) {
            this.drawSourceDecorator(ec, aGraphics, path, sourceDecorator, this.createSourceTransform(ec, path, sourceDecorator, asSource));
        }
        if (paintTargetDecorator) {
            this.drawTargetDecorator(ec, aGraphics, path, targetDecorator, this.createTargetTransform(ec, path, targetDecorator, asSource));
        }
    }

    /**
     * Draws frame outline (the outer contour).
     *
     * @param ec the edge context that specifies rendering attributes
     * @param aGraphics reference to the visualization m_aGraphics
     * @param path the curve in flattened form
     * @param fillPath area of the edge contour
     * @param anti true if the m_aGraphics should be anti-aliased
     */
    protected void drawOutline(EdgeContext ec,
                               Graphics2D aGraphics,
                               GeneralPath path,
                               GeneralPath fillPath,
                               boolean anti) {
        Stroke outlineStroke = this.getOutlineStroke(ec, anti);
        aGraphics.setStroke(outlineStroke);
        aGraphics.draw(fillPath);
    }

    /**
     * Fills frame interior.
     *
     * @param ec the edge context that specifies rendering attributes
     * @param aGraphics reference to the visualization m_aGraphics
     * @param path the curve in flattened form
     * @param fillPath area of the edge contour
     * @param anti true if the m_aGraphics should be anti-aliased
     */
    protected void fillInterior(EdgeContext ec,
                                Graphics2D aGraphics,
                                GeneralPath path,
                                GeneralPath fillPath,
                                boolean anti) {
        Paint fillPaint = this.getFillPaint(ec, anti);
        // With no fill paint, the interior is left unpainted and only the outline is drawn.
        if (fillPaint != null) {
            aGraphics.setPaint(fillPaint);
            aGraphics.fill(fillPath);
        }
    }

    /**
     * Creates a transform for decoartion at the source of the edge.
     *
     * @param ec the edge context that specifies rendering attributes
     * @param path the curve in flattened form
     * @param d decorator
     * @param anti true if the m_aGraphics should be anti-aliased
     * @return the affine transform to apply to the decorator
     */
    protected AffineTransform createSourceTransform(EdgeContext ec,
                                                    GeneralPath path,
                                                    Decorator d,
                                                    boolean anti) {
        return ec.createDecoratorTransform(path, d, this.getSourceOffset(ec, d, anti), true);
    }

    /**
     * Gets the offset for decoartion at the source of the edge.
     *
     * @param ec the edge context that specifies rendering attributes
     * @param d decorator
     * @param anti true if the m_aGraphics should be anti-aliased
     * @return the offset
     */
    protected double getSourceOffset(EdgeContext ec, Decorator d, boolean anti) {
        // With a base offset of 3, this returns 3.5 when anti is true and 3 otherwise.
        double offset = anti ? 0.5D : 0.0D;
        return ec.getBaseOffset() + offset ;
    }

    /**
     * Creates a transform for decoartion at the target of the edge.
     *
     * @param ec the edge context that specifies rendering attributes
     * @param path the curve in flattened form
     * @param d decorator
     * @param anti true if the m_aGraphics should be anti-aliased
     * @return the affine transform to apply to the decorator
     */
    protected AffineTransform createTargetTransform(EdgeContext ec,
                                                    GeneralPath path,
                                                    Decorator d,
                                                    boolean anti) {
        return ec.createDecoratorTransform(path, d, this.getTargetOffset(ec, d, anti), false);
    }

    /**
     * Gets the offset for decoartion at the target of the edge.
     *
     * @param ec the edge context that specifies rendering attributes
     * @param d decorator
     * @param anti true if the m_aGraphics should be anti-aliased
     * @return the offset
     */
    protected double getTargetOffset(EdgeContext ec, Decorator d, boolean anti) {
        double offset = anti ? 0.5D : 0.0D;
        return ec.getBaseOffset() + offset;
    }

    private boolean isFramedDecorator(Decorator decorator) {
        // These four kinds are never merged into the frame; paintFrame draws them separately.
        return Decorator.OPEN != decorator
                && Decorator.HOLLOW != decorator
                && Decorator.OUTLINED != decorator
                && Decorator.PLAIN != decorator;
    }


    /**
     * Draws a decorator at a source of the edge.
     *
     * @param ec the edge context that specifies rendering attributes
     * @param aGraphics reference to the m_aGraphics
     * @param path the curve in flattened form
     * @param d the decorator to draw
     * @param at an AffineTransform to position the decorator
     */
    protected void drawSourceDecorator(EdgeContext ec,
                                       Graphics2D aGraphics,
                                       GeneralPath path,
                                       Decorator d,
                                       AffineTransform at) {
        d.paint(aGraphics, at);
    }

    /**
     * Draws a decorator at a target of the edge.
     *
     * @param ec the edge context that specifies rendering attributes
     * @param aGraphics reference to the m_aGraphics
     * @param path the curve in flattened form
     * @param d the decorator to draw
     * @param at an AffineTransform to position the decorator
     */
    protected void drawTargetDecorator(EdgeContext ec,
                                       Graphics2D aGraphics,
                                       GeneralPath path,
                                       Decorator d,
                                       AffineTransform at) {
        d.paint(aGraphics, at);
    }

    /**
     * Gets the color of the frame's interior.
     *
     * @param ec the edge context that specifies rendering attributes
     * @param anti true if the m_aGraphics should be anti-aliased
     * @return the paint
     */
    protected Paint getFillPaint(EdgeContext ec, boolean anti) {
        // check to see if it was provided in the model
        if (ec instanceof RoutingView) {
            RoutingView dv = (RoutingView)ec;
            // Only a RoutingView context with a Color value gives a fill; any other Paint type
            // stored under the key is ignored.
            Object aPaint = dv.getStyleProperty(FramedEdgePainter.fillColorKey);
            if (aPaint instanceof Color) {
                return (Color)aPaint;
            }
        }

        return null;
    }

    /**
     * Gets the stroke to draw the outline of a framed edge.
     *
     * @param ec the edge context that specifies rendering attributes
     * @param anti true if the m_aGraphics should be anti-aliased
     * @return the stroke
     */
    protected Stroke getOutlineStroke(EdgeContext ec, boolean anti) {
        // The outline is always one unit wide, whatever the edge's own line width.
        DashStyle ds = ec.getLineStyle();
        // style 127 keeps its dash pattern at a width of 1
        if (ds.getStyleType() == 127) {

            return new BasicStroke(1, ds.getEndCap(), ds.getLineJoin(),
                    ds.getMiterLimit(), ds.getDashArray(),
                    ds.getDashPhase());
        }
        // otherwise a stroke of width 1 with the same style
        return DashStyle.getInstance(1, ds.getStyleType());
    }

    // Gets the stroke to draw the default edge.
    /**
     * @param ec the edge context that specifies rendering attributes
     * @param anti true if the m_aGraphics should be anti-aliased
     * @return the stroke
     */
    protected Stroke getLineStroke(EdgeContext ec, boolean anti) {

        DashStyle ds = ec.getLineStyle();
        // Style 0 is returned as is; any other style becomes style 0 at the rounded width, so 2.5
        // becomes 3.
        if (ds.getStyleType() == 0) {
            return ds;
        } else {
            return DashStyle.getInstance(Math.round(ds.getLineWidth()), (byte)0);
        }
    }
}
