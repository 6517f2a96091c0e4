// Stand-in for the host IDE platform: a text field that shows a text while empty.
package com.intellij.ui.components;

import com.intellij.util.ui.ComponentWithEmptyText;
import com.intellij.util.ui.StatusText;
import javax.swing.JTextField;

public class JBTextField extends JTextField implements ComponentWithEmptyText {
  private final StatusText emptyText = new StatusText();

  public JBTextField() {
  }

  public JBTextField(int columns) {
    super(columns);
  }

  public JBTextField(String text) {
    super(text);
  }

  @Override
  public StatusText getEmptyText() {
    return emptyText;
  }
}
