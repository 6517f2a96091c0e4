// Stand-in for the host IDE platform: the in-product notification dialog (enabled by the system property ide.in.product.notifications).
package com.intellij.ide.ui;

import com.intellij.openapi.project.Project;

import javax.swing.JOptionPane;

public class InProductNotificationDialog {
  private final Project project;
  private final int id;
  private final long time;
  private boolean shown;

  public InProductNotificationDialog(Project project, int id, long time) {
    this.project = project;
    this.id = id;
    this.time = time;
  }

  public static boolean enabled() {
    return Boolean.getBoolean("ide.in.product.notifications");
  }

  public void show() {
    shown = true;
    if (!java.awt.GraphicsEnvironment.isHeadless()) {
      JOptionPane.showMessageDialog(null, "Notification " + id, "Notification", JOptionPane.INFORMATION_MESSAGE);
    }
  }

  /** The user's answer was handled: the dialog is closed. */
  public void handleAction() {
    shown = false;
  }
}
