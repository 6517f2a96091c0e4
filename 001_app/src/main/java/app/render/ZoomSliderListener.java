package app.render;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Applies the slider's value as the zoom level on a logarithmic scale
 * (a value of 100 per power of ten).
 */
class ZoomSliderListener implements ChangeListener {
	private final ZoomController controller;

	ZoomSliderListener(ZoomController controller) {
		this.controller = controller;
	}

	public void stateChanged(final ChangeEvent e) {
		// The updating flag prevents reentry while the zoom is applied, for example when the view
		// update moves the slider again.
		if(!ZoomController.isUpdating(controller)) {
			ZoomController.setUpdating(controller, true);
			final JSlider slider = (JSlider) e.getSource();
			final int scale = slider.getValue();
			// The slider value is read as hundredths of a power of ten: 100 gives 10, 0 gives 1,
			// and -100 gives 0.1.
			final double factor = Math.pow(10, scale/100.d);
			controller.canvas.setZoom(factor);
			controller.canvas.updateView();
			ZoomController.setUpdating(controller, false);
		}
	}

}
