// Stand-in for the host IDE platform: a popup or balloon was shown or closed (ok or cancelled).
package com.intellij.openapi.ui.popup;

public class LightweightWindowEvent {
  private final Object source;
  private final boolean ok;

  public LightweightWindowEvent(JBPopup popup) { this(popup, false); }

  public LightweightWindowEvent(JBPopup popup, boolean ok) { this.source = popup; this.ok = ok; }

  public LightweightWindowEvent(Balloon balloon) { this(balloon, false); }

  public LightweightWindowEvent(Balloon balloon, boolean ok) { this.source = balloon; this.ok = ok; }

  public JBPopup asPopup() { return source instanceof JBPopup p ? p : null; }

  public Balloon asBalloon() { return source instanceof Balloon b ? b : null; }

  public boolean isOk() { return ok; }
}
