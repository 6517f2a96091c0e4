package com.intellij.ide.consent.dialog;

import com.intellij.ide.gdpr.Consent;
import java.awt.BorderLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/** Shows one consent with the box that accepts it. */
final class ConsentHolder extends JPanel {
  private final Consent consent;
  private final JCheckBox accepted = new JCheckBox();

  ConsentHolder(char keyHigh, Consent consent, int keyMid, int keyLow) {
    super(new BorderLayout());
    this.consent = consent;
    setOpaque(false);
    add(accepted, BorderLayout.NORTH);
  }
}
