package com.intellij.ide.consent.dialog;

import com.intellij.ide.gdpr.Consent;
import com.intellij.openapi.ui.DialogWrapper;
import javax.swing.JComponent;

/** The dialog that asks for the early-access feedback consent. */
final class ConsentDialog extends DialogWrapper {
  private final ConsentHolder holder;

  ConsentDialog(char keyHigh, int keyMid, int keyLow, String displayName, Consent consent) {
    super(true);
    holder = new ConsentHolder(keyHigh, consent, keyMid, keyLow);
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return holder;
  }
}
