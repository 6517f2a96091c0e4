// Stand-in for the host IDE platform: a banner with a message, actions and a close button.
package com.intellij.ui;

import com.intellij.ui.components.ActionLink;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class InlineBanner extends JPanel {
  private final EditorNotificationPanel.Status status;
  private final JPanel actions = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 0));
  private final JButton closeButton = new JButton("x");
  private Runnable closeAction;

  public InlineBanner(String message, EditorNotificationPanel.Status status) {
    super(new BorderLayout());
    this.status = status;
    actions.setOpaque(false);
    JPanel center = new JPanel(new BorderLayout());
    center.setOpaque(false);
    center.add(new JLabel(message), BorderLayout.CENTER);
    center.add(actions, BorderLayout.SOUTH);
    add(center, BorderLayout.CENTER);
    closeButton.setBorderPainted(false);
    closeButton.setContentAreaFilled(false);
    closeButton.addActionListener(e -> {
      setVisible(false);
      if (closeAction != null) closeAction.run();
    });
    add(closeButton, BorderLayout.EAST);
  }

  public EditorNotificationPanel.Status getStatus() {
    return status;
  }

  public InlineBanner addAction(String text, Runnable action) {
    actions.add(new ActionLink(text, e -> action.run()));
    return this;
  }

  public InlineBanner setCloseAction(Runnable action) {
    closeAction = action;
    return this;
  }

  public InlineBanner showCloseButton(boolean visible) {
    closeButton.setVisible(visible);
    return this;
  }
}
