// Stand-in for the host IDE platform: a popup window.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.Disposable;

import javax.swing.JComponent;

public interface JBPopup extends Disposable {
  JComponent getContent();

  boolean isVisible();

  void cancel();

  boolean isDisposed();

  void addListener(JBPopupListener listener);

  void removeListener(JBPopupListener listener);
}
