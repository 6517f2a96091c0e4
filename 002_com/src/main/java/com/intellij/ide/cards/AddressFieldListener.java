package com.intellij.ide.cards;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Sends every edit of the server address to the connection card's model. The key is the obfuscator's and is withheld. */
final class AddressFieldListener implements DocumentListener {
  private final RemoteConnectionPanel panel;

  AddressFieldListener(RemoteConnectionPanel panel) {
    this.panel = panel;
  }

  @Override
  public void insertUpdate(DocumentEvent e) {
    panel.sendToSession((char) 0, 0, 0);
  }

  @Override
  public void removeUpdate(DocumentEvent e) {
    panel.sendToSession((char) 0, 0, 0);
  }

  @Override
  public void changedUpdate(DocumentEvent e) {
    panel.sendToSession((char) 0, 0, 0);
  }
}
