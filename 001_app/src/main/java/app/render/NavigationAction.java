/*
 * Moves a canvas view by one scroll step per timer tick, in a direction fixed at construction. The
 * constructor sets the icon and a tooltip chosen from the direction code, then builds a Swing
 * timer that calls this action's actionPerformed every 30 ms after a first 300 ms delay. Each call
 * shifts the canvas centre, divides the shift by the zoom when the controller counts steps in
 * screen units, and then asks the canvas to update.
 */
package app.render;

import java.awt.event.ActionEvent;
import java.awt.geom.Point2D;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.Timer;

/**
 * Pan controller action that shifts the view while a directional control is held.
 */
class NavigationAction extends AbstractAction {
    final Timer timer;
    private final byte direction;
    private final ZoomController zoomController;

    public NavigationAction(ZoomController zoomController, byte direction, Icon icon) {
        super();
        boolean alternate = Page.alternateFlow;
        this.zoomController = zoomController;
        this.direction = direction;
        if (icon != null) {
            this.putValue("SmallIcon", icon);
        }

        // With Page.alternateFlow false, code 1 gives Navigate Up, 4 Navigate Right, 8 Navigate
        // Left and any other code Navigate Down. Each label is reached by breaking out to the
        // matching labelled block.
        described: {
            left: {
                down: {
                    switch (direction) {
                    case 1:
                        this.putValue("ShortDescription", "Navigate Up");
                        if (alternate) {
                            break;
                        }
                        break described;
                    case 4:
                        break;
                    case 8:
                        break left;
                    default:
                        break down;
                    }

                    this.putValue("ShortDescription", "Navigate Right");
                    if (!alternate) {
                        break described;
                    }
                }

                this.putValue("ShortDescription", "Navigate Down");
                if (!alternate) {
                    break described;
                }
            }

            this.putValue("ShortDescription", "Navigate Left");
        }

        // The timer repeats but is not started here; getTimer exposes it.
        this.timer = new Timer(30, this);
        this.timer.setRepeats(true);
        this.timer.setInitialDelay(300);
    }

    public void actionPerformed(ActionEvent event) {
        boolean alternate = Page.alternateFlow;
        Point2D pos = this.zoomController.canvas.getCenter();
        double step = this.zoomController.getScrollStep();
        double dx;
        double dy;
        moved: {
            left: {
                down: {
                    // This uses the same mapping as the tooltip when alternateFlow is false: 1
                    // gives (0, -step), 4 gives (step, 0), 8 gives (-step, 0) and any other code
                    // (0, step).
                    switch (this.direction) {
                    case 1:
                        dx = 0.0;
                        dy = -step;
                        if (alternate) {
                            break;
                        }
                        break moved;
                    case 4:
                        break;
                    case 8:
                        break left;
                    default:
                        break down;
                    }

                    dx = step;
                    dy = 0.0;
                    if (!alternate) {
                        break moved;
                    }
                }

                dx = 0.0;
                dy = step;
                if (!alternate) {
                    break moved;
                }
            }

            dx = -step;
            dy = 0.0;
        }

        // the step is given in screen units, so convert it to view coordinates
        if (ZoomController.usesScreenUnits(this.zoomController)) {
            // For example, a step of 20 at zoom 2 moves the centre 10 view units, which is still
            // 20 screen units.
            dx /= this.zoomController.canvas.getZoom();
            dy /= this.zoomController.canvas.getZoom();
        }

        this.zoomController.canvas.setCenter(pos.getX() + dx, pos.getY() + dy);
        this.zoomController.canvas.updateView();
    }

    public byte getDirection() {
        return this.direction;
    }

    public Timer getTimer() {
        return this.timer;
    }
}
