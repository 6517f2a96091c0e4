package com.intellij.ide.remote2;

import java.awt.Frame;
import javax.swing.Icon;
import javax.swing.JOptionPane;

/** A modal error message with a row of option buttons; the exit code is the index of the button chosen, -1 if closed. */
public class ErrorDialog {
  private final Frame parent;
  private final String message;
  private final String title;
  private final String[] options;
  private final int defaultOption;
  private final Icon icon;
  private int exitCode = -1;

  public ErrorDialog(Frame parent, String message, String title, String[] options, int defaultOption,
                     char keyHigh, int keyMid, int keyLow, Icon icon) {
    this.parent = parent;
    this.message = message;
    this.title = title;
    this.options = options;
    this.defaultOption = defaultOption;
    this.icon = icon;
  }

  public void show() {
    exitCode = JOptionPane.showOptionDialog(parent, message, title, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE,
                                            icon, options, options[defaultOption]);
  }

  public int getExitCode() {
    return exitCode;
  }
}
