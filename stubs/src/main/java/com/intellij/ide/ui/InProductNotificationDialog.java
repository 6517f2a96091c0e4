// Stand-in for the host IDE platform: the in-product notification dialog (enabled by the system property ide.in.product.notifications).
package com.intellij.ide.ui;

import com.intellij.openapi.project.Project;

import javax.swing.JOptionPane;

public class InProductNotificationDialog {
  private final int id;

  public InProductNotificationDialog(Project project, int id, long time) {
    this.id = id;
  }

  public static boolean enabled() {
    return Boolean.getBoolean("ide.in.product.notifications");
  }

  public void show() {
    if (!java.awt.GraphicsEnvironment.isHeadless()) {
      JOptionPane.showMessageDialog(null, "Notification " + id, "Notification", JOptionPane.INFORMATION_MESSAGE);
    }
  }

  /** The user's answer was handled; the stand-in's message dialog has closed already. */
  public void handleAction() {
  }
}
