/*
 * Multiplies the canvas zoom by a fixed factor, keeps the result within the controller's limits
 * and redraws the view. The action owns a Swing timer that calls it back once started: first after
 * 300 ms, then every 60 ms.
 */
package app.render;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.Timer;

/**
 *  An Action that multiplies the current zoom by a fixed factor, kept
 *  within the controller's limits.
 */
class ZoomAction extends AbstractAction
{
    private final double zoomFactor;

    private final ZoomController controller;

    final Timer timer;

    public ZoomAction(ZoomController controller, double factor, Icon icon)
    {
        this.controller = controller;
        this.zoomFactor=factor;
        if (icon != null) putValue(SMALL_ICON, icon);
        if(factor<=0) throw new IllegalArgumentException("Zoom factor must be greater than 0. Factors between 0 and 1 will cause a zoom out, a factor greater than 1 will lead to a zoom in..");
        if(factor>1) putValue(SHORT_DESCRIPTION, "Zoom In");
        else putValue(SHORT_DESCRIPTION, "Zoom Out");
          timer=new Timer(60,this);
          timer.setInitialDelay(300);
    }

    public void actionPerformed(ActionEvent e)
    {
        double nFactor = controller.canvas.getZoom() * zoomFactor;
        double maxFactor=controller.getMaximumZoom();
        // The maximum is applied before the minimum, so the minimum wins if the limits cross. For
        // example, zoom 2 times 1.5 gives 3, and a maximum of 2.5 turns that into 2.5.
        if(nFactor>maxFactor) nFactor=maxFactor;
        double minFactor=controller.getMinimumZoom();
        if(nFactor<minFactor) nFactor=minFactor;
        
        controller.canvas.setZoom(nFactor);
        controller.canvas.updateView();
    }
}
