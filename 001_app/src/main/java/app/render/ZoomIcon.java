/*
 * Paints on a copy of the graphics context and disposes it afterward, so the color changes stay
 * off the caller's context.
 */
package app.render;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/*
    Icon showing a plus sign for zooming in and a minus sign for zooming out
     */
class ZoomIcon implements Icon {
    private final boolean zoomIn;
    private final ZoomController zoomController;

    ZoomIcon(ZoomController zoomController, boolean in){
        this.zoomController = zoomController;
        this.zoomIn = in;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        boolean shutingDown = NodeShape.DEBUG;
        Graphics gfx = g.create();
        gfx.setColor(Color.white);
        // The white fill covers offsets 1 through 14 on each axis, leaving a one-pixel unpainted
        // border inside the 16x16 bounds.
        gfx.fillRect(x + 1, y + 1, 14, 14);
        gfx.setColor(Color.black);
        if(zoomIn){
            // The strokes run from offset 4 to 12 and cross at (8,8) to form the plus; zoom out
            // draws only the horizontal one.
            gfx.drawLine(x + 8, y + 4, x + 8, y + 12);
            gfx.drawLine(x + 4, y + 8, x + 12, y + 8);
            if(shutingDown) gfx.drawLine(x + 4, y + 8,x + 12, y + 8);
        }else {
            gfx.drawLine(x + 4, y + 8, x + 12, y + 8);
        }
        gfx.dispose();
    }

    @Override
    public int getIconWidth() {
        return 16;
    }

    @Override
    public int getIconHeight() {
        return 16;
    }
}
