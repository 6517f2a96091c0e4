package com.intellij.ide.consent.dialog;

import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.Disposer;
import javax.swing.JComponent;

/** The consent dialog: shows the login screen for one consent option and closes when it is done. */
final class ConsentDialogFactory extends DialogWrapper {
  private final LoginPanel panel;

  ConsentDialogFactory(RemoteProtocol protocol, ConsentOption option, long key, String displayName) {
    super(true);
    panel = new LoginPanel(protocol, () -> close(OK_EXIT_CODE), option, displayName, key);
    Disposer.register(getDisposable(), panel);
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return panel;
  }
}
