package com.intellij.ide.consent.dialog;

import com.intellij.ui.components.JBTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Clears the hint of the code field when it is edited. */
final class DocumentHandler implements DocumentListener {
  private final LoginPanel panel;
  private final JBTextField field;

  DocumentHandler(LoginPanel panel, JBTextField field) {
    this.panel = panel;
    this.field = field;
  }

  private void edited() {
    field.setToolTipText(null);
  }

  @Override
  public void insertUpdate(DocumentEvent e) { edited(); }

  @Override
  public void removeUpdate(DocumentEvent e) { edited(); }

  @Override
  public void changedUpdate(DocumentEvent e) { edited(); }
}
