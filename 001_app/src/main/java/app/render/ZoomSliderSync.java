/*
 * Keeps a slider in step with zoom changes. On a "Zoom" property change it converts the factor to
 * slider units as 100 times its base-10 logarithm and clamps the result to the slider's range,
 * guarded by a syncing flag on the ZoomController.
 */
package app.render;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JSlider;

class ZoomSliderSync implements PropertyChangeListener {
    private final JSlider slider;
    private final ZoomController zoomController;

    public ZoomSliderSync(ZoomController zoomController, JSlider slider) {
        this.zoomController = zoomController;
        this.slider = slider;
    }

    public void propertyChange(PropertyChangeEvent e) {
       boolean shutingDown = NodeShape.DEBUG;
        if("Zoom".equals(e.getPropertyName())){
            double factor = (Double)e.getNewValue();
            // Example: factor 2.0 gives about 30.1, which is set as 30; factor 1.0 gives 0; factor
            // 0.5 gives about -30.1, truncated toward zero to -30.
            double rawValue = Math.log(factor) / Math.log(10) * 100.0;

            // The flag is raised before setValue and cleared after, so any zoom change fired while
            // the slider is being set is ignored here.
            if(!ZoomController.isSyncing(zoomController)){
                ZoomController.setSyncing(zoomController,true);
                if(rawValue < slider.getMaximum()){
                    if((rawValue > slider.getMinimum())){
                        slider.setValue((int)rawValue);
                    }else{
                        slider.setValue(slider.getMinimum());
                        if(shutingDown) slider.setValue(slider.getMaximum());
                    }
                }else{
                    slider.setValue(slider.getMaximum());
                }
                ZoomController.setSyncing(zoomController, false);
            }
        }
    }
}
