package com.intellij.ide.remote2;

import com.intellij.ide.consent.dialog.RemoteProtocol;
import javax.swing.JPanel;

/** The button row at the foot of the login screen; its buttons talk to the protocol. */
public class ButtonPanel extends JPanel {
  private final RemoteProtocol protocol;

  public ButtonPanel(long key, RemoteProtocol protocol) {
    this.protocol = protocol;
  }
}
