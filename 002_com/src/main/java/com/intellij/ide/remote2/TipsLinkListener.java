package com.intellij.ide.remote2;

import java.util.concurrent.atomic.AtomicBoolean;
import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/** Expands or collapses the subscription description when its caption link is followed. */
final class TipsLinkListener implements HyperlinkListener {
  private final SubscriptionTipsPanel panel;
  private final AtomicBoolean expanded;
  private final JEditorPane description;

  TipsLinkListener(SubscriptionTipsPanel panel, AtomicBoolean expanded, JEditorPane description) {
    this.panel = panel;
    this.expanded = expanded;
    this.description = description;
  }

  @Override
  public void hyperlinkUpdate(HyperlinkEvent e) {
    if (e.getEventType() != HyperlinkEvent.EventType.ACTIVATED) return;
    boolean show = !expanded.get();
    expanded.set(show);
    description.setVisible(show);
    panel.revalidate();
    panel.repaint();
  }
}
