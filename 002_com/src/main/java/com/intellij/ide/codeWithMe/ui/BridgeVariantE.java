package com.intellij.ide.codeWithMe.ui;

import java.awt.event.ActionEvent;
import javax.swing.AbstractAction;

/** Submits the step: starts the background connection attempt. The key it calls with is the obfuscator's and is withheld; every such path stops at the withheld member table. */
final class BridgeVariantE extends AbstractAction {
  private final SupportPanel panel;

  BridgeVariantE(SupportPanel panel, String text) {
    super(text);
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    panel.runAsync((char) 0, () -> {}, 0, () -> {}, 0);
  }
}
