package com.intellij.ide.cards;

import com.intellij.ide.codeWithMe.ui.EventHandler;
import com.intellij.ide.remote2.ClientSession;
import com.intellij.ui.InlineBanner;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBUI;
import javax.swing.JPanel;

/**
 * Base of the cards a licence or session dialog shows: a panel bound to its model. The layout is built once, by
 * {@link #buildLayout}, when the card is first added to its dialog. The files also call it {@code cards.Platform} and
 * {@code license.dialog.cards.BasePanel} (with the hook named {@code onSessionStateChanged} and {@code onLayoutChanged}).
 */
public abstract class AbstractLicensePanel<T extends EventHandler> extends JPanel {
  protected enum LayoutMode { WIDE, NARROW }

  protected final T handler;
  protected LayoutMode layoutMode = LayoutMode.WIDE;
  private final long key;
  private boolean built;

  @SuppressWarnings("unchecked")
  protected AbstractLicensePanel(EventHandler handler, long key) {
    this.handler = (T) handler;
    this.key = key;
  }

  protected AbstractLicensePanel(char keyHigh, T handler, int keyMid, int keyLow) {
    this(handler, (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48);
  }

  protected AbstractLicensePanel(ClientSession session, T handler, long key) {
    this(handler, key);
  }

  protected abstract void buildLayout(char keyHigh, int keyMid, int keyLow);

  @Override
  public void addNotify() {
    if (!built) {
      built = true;
      buildLayout((char) (key >>> 48), (int) (key << 16 >>> 32), (int) (key << 48 >>> 48));
    }
    super.addNotify();
  }

  int getHorizontalInset(long key) {
    return JBUI.scale(layoutMode == LayoutMode.WIDE ? 40 : 24);
  }

  boolean supportsWideContentPanel() {
    return false;
  }

  JBPanel<?> createBannerContainer(long key) {
    JBPanel<?> panel = new JBPanel<>();
    panel.setOpaque(false);
    return panel;
  }

  void decoratePanel(InlineBanner banner, long key) {
  }

  int getMinWidth(long key) {
    return JBUI.scale(layoutMode == LayoutMode.WIDE ? 660 : 480);
  }

  int getIndex(long key) {
    return -1;
  }
}
