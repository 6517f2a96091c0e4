// Stand-in for the host IDE platform: a notification bar above an editor.
package com.intellij.ui;

import java.awt.BorderLayout;
import javax.swing.JPanel;

public class EditorNotificationPanel extends JPanel {
  public enum Status { Info, Success, Warning, Error, Promo }

  private final Status status;

  public EditorNotificationPanel(Status status) {
    super(new BorderLayout());
    this.status = status;
  }

  public Status getStatus() {
    return status;
  }
}
