package com.intellij.ide.license.dialog.cards;

import com.intellij.ide.remote2.ClientSession;

import javax.swing.JPanel;

/** A licence dialog card driven by a presenter, in one client session; it lays itself out again when told. */
public abstract class BasePanel<T> extends JPanel {
  protected final ClientSession session;
  protected final T presenter;

  protected BasePanel(ClientSession session, T presenter, long key) {
    this.session = session;
    this.presenter = presenter;
  }

  abstract void onLayoutChanged(char keyHigh, int keyMiddle, int keyLow);
}
