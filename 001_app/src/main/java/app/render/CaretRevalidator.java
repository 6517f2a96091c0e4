/*
 * Listens for caret moves in one text area and asks Swing to lay that area out again on each move.
 */
package app.render;

import javax.swing.JTextArea;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

class CaretRevalidator implements CaretListener {
    private final JTextArea editor;
    private final EditorHost owner;

    CaretRevalidator(EditorHost owner, JTextArea editor) {
        this.owner = owner;
        this.editor = editor;
    }

    public void caretUpdate(CaretEvent event) {
        // revalidate only marks the area invalid and queues a layout pass to run later on the
        // event thread.
        this.editor.revalidate();
    }
}
