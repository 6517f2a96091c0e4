// Stand-in for the host IDE platform: builder of yes/no message dialogs (a Swing option pane; headless answers no).
package com.intellij.openapi.ui;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import javax.swing.JOptionPane;

public abstract class MessageDialogBuilder<T extends MessageDialogBuilder<T>> {
  protected final String title;
  protected final String message;
  protected String yesText = "Yes";
  protected String noText = "No";

  protected MessageDialogBuilder(String title, String message) {
    this.title = title;
    this.message = message;
  }

  public static YesNo yesNo(String title, String message) {
    return new YesNo(title, message);
  }

  @SuppressWarnings("unchecked")
  public T yesText(String text) {
    yesText = text;
    return (T) this;
  }

  @SuppressWarnings("unchecked")
  public T noText(String text) {
    noText = text;
    return (T) this;
  }

  public static final class YesNo extends MessageDialogBuilder<YesNo> {
    private YesNo(String title, String message) {
      super(title, message);
    }

    public boolean ask(Component parent) {
      if (GraphicsEnvironment.isHeadless()) return false;
      Object[] options = {yesText, noText};
      return JOptionPane.showOptionDialog(parent, message, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
                                          null, options, options[0]) == 0;
    }
  }
}
