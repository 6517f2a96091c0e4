// Stand-in for the host IDE platform: shows a loading text over a panel after a delay.
package com.intellij.openapi.ui;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import java.awt.CardLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.Timer;

public class LoadingDecorator {
  private final JPanel root = new JPanel(new CardLayout());
  private final JLabel loadingLabel = new JLabel("", SwingConstants.CENTER);
  private final Timer timer;
  private boolean loading;

  public LoadingDecorator(JComponent content, Disposable parent, int startDelayMs) {
    root.add(content, "content");
    root.add(loadingLabel, "loading");
    timer = new Timer(Math.max(0, startDelayMs), e -> {
      if (loading) ((CardLayout) root.getLayout()).show(root, "loading");
    });
    timer.setRepeats(false);
    Disposer.register(parent, timer::stop);
  }

  public JComponent getComponent() {
    return root;
  }

  public void setLoadingText(String text) {
    loadingLabel.setText(text);
  }

  public void startLoading(boolean takeSnapshot) {
    loading = true;
    timer.restart();
  }

  public void stopLoading() {
    loading = false;
    timer.stop();
    ((CardLayout) root.getLayout()).show(root, "content");
  }

  public boolean isLoading() {
    return loading;
  }
}
