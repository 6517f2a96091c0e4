package com.intellij.ide.remote2;

import com.intellij.ide.codeWithMe.ui.OptionState;
import javax.swing.JPanel;

/** A link bound to one consent option. */
public class LinkedOption extends JPanel {
  private final OptionState option;

  public LinkedOption(long key, OptionState option) {
    this.option = option;
  }
}
