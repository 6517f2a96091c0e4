/*
 * Swing action that, on every firing, calls Commands.execute with code 3 and the context that
 * Commands derives from the event.
 */
package app.render;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CommandAction extends AbstractAction {
    private final Commands commands;

    CommandAction(Commands commands, String actionCommand) {
        super(actionCommand);
        this.commands=commands;
    }
    public void actionPerformed(ActionEvent e) {
        commands.execute((byte)3, commands.getContext(e));
    }
}
