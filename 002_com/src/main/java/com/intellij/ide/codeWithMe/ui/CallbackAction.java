package com.intellij.ide.codeWithMe.ui;

import java.awt.event.ActionEvent;
import javax.swing.AbstractAction;

/** Opens the support page. The key it calls with is the obfuscator's and is withheld; every such path stops at the withheld member table. */
final class CallbackAction extends AbstractAction {
  private final SupportPanel panel;

  CallbackAction(SupportPanel panel, String text) {
    super(text);
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    panel.openBrowser(0L);
  }
}
