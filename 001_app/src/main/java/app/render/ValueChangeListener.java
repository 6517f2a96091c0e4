/*
 * Whenever a property changes, passes the controller's pending object to the old value's dispose
 * method if that value is Disposable and a pending object exists, then clears it. The controller's
 * state is always updated afterwards.
 */
package app.render;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 *  Releases the controller's pending object from a replaced value and
 *  updates the controller's state.
 */
class ValueChangeListener implements PropertyChangeListener
{
    private final Controller controller;

    ValueChangeListener(Controller controller) {
        this.controller = controller;
    }

    public void propertyChange(PropertyChangeEvent evt)
    {
        if(Controller.getPending(controller)!=null)
        {
            if(evt.getOldValue() instanceof Disposable)
            {
                ((Disposable)evt.getOldValue()).dispose(Controller.getPending(controller));
                Controller.setPending(controller, null);
            }
        }
        controller.updateState();
    }
}
