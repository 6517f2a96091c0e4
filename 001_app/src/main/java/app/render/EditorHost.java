package app.render;

import javax.swing.JTextArea;

/** Owns a text editor: the editor is revalidated whenever its caret moves. */
public class EditorHost {
  public final JTextArea editor;

  public EditorHost(JTextArea editor) {
    this.editor = editor;
    editor.addCaretListener(new CaretRevalidator(this, editor));
  }
}
