package com.intellij.ide.consent.dialog;

import com.intellij.ide.BrowserUtil;
import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/** Opens the links of the code-entry text in the browser. */
final class LinkHandler implements HyperlinkListener {
  private final LoginPanel panel;
  private final JEditorPane text;

  LinkHandler(LoginPanel panel, JEditorPane text) {
    this.panel = panel;
    this.text = text;
  }

  @Override
  public void hyperlinkUpdate(HyperlinkEvent e) {
    if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && e.getURL() != null) {
      BrowserUtil.browse(e.getURL().toString());
    }
  }
}
