package com.intellij.ide.consent.dialog;

import com.intellij.openapi.ui.DialogWrapper;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Closing the window cancels the dialog. */
final class WindowCloser extends WindowAdapter {
  private final DialogWrapper dialog;

  WindowCloser(DialogWrapper dialog) {
    this.dialog = dialog;
  }

  @Override
  public void windowClosing(WindowEvent e) {
    dialog.close(DialogWrapper.CANCEL_EXIT_CODE);
  }
}
