/*
 * On key release, triggers the active owner if the key matches its key code; once the owner is
 * inactive, detaches itself from the owner's component and clears the owner's listener field.
 */
package app.render;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class KeyReleaseListener implements KeyListener {
    private final ZoomKeyController owner;

    KeyReleaseListener(ZoomKeyController owner) {
        this.owner = owner;
    }

    @Override
    public void keyTyped(KeyEvent e) {

    }

    @Override
    public void keyPressed(KeyEvent e) {
    }

    @Override
    public void keyReleased(KeyEvent e) {
        if(owner.isActive() && e.getKeyCode() == ZoomKeyController.getKeyCode(owner)){
            owner.trigger();
        }
        if(!owner.isActive()){
            owner.component.removeKeyListener(this);
            ZoomKeyController.setListener(owner,null);
        }
    }
}
