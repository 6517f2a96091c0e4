// Stand-in for the host IDE platform: a modal dialog around a centre panel; closing it disposes it.
package com.intellij.openapi.ui;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.awt.Window;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.WindowConstants;

public abstract class DialogWrapper {
  public static final int OK_EXIT_CODE = 0;
  public static final int CANCEL_EXIT_CODE = 1;

  private final JDialog dialog;
  private final JPanel contentPanel = new JPanel(new BorderLayout());
  private final Disposable disposable = Disposer.newDisposable("DialogWrapper");
  private int exitCode = CANCEL_EXIT_CODE;

  protected DialogWrapper(boolean canBeParent) {
    dialog = new JDialog((Frame) null, true);
    dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    dialog.setContentPane(contentPanel);
  }

  protected DialogWrapper(Project project, boolean canBeParent) {
    this(canBeParent);
  }

  protected DialogWrapper(Project project) {
    this(true);
  }

  protected abstract JComponent createCenterPanel();

  protected void init() {
    JComponent center = createCenterPanel();
    if (center != null) contentPanel.add(center, BorderLayout.CENTER);
    dialog.pack();
  }

  public void show() {
    if (GraphicsEnvironment.isHeadless()) {
      throw new HeadlessException("a dialog needs a display: " + dialog.getTitle());
    }
    dialog.setLocationRelativeTo(null);
    dialog.setVisible(true);
  }

  public boolean showAndGet() {
    show();
    return isOK();
  }

  public void close(int exitCode) {
    this.exitCode = exitCode;
    dialog.setVisible(false);
    dialog.dispose();
    Disposer.dispose(disposable);
  }

  public void doCancelAction() {
    close(CANCEL_EXIT_CODE);
  }

  protected void doOKAction() {
    close(OK_EXIT_CODE);
  }

  public int getExitCode() {
    return exitCode;
  }

  public boolean isOK() {
    return exitCode == OK_EXIT_CODE;
  }

  public Disposable getDisposable() {
    return disposable;
  }

  public void setTitle(String title) {
    dialog.setTitle(title);
  }

  public String getTitle() {
    return dialog.getTitle();
  }

  public void setSize(int width, int height) {
    dialog.setSize(width, height);
  }

  public void setResizable(boolean resizable) {
    dialog.setResizable(resizable);
  }

  public JPanel getContentPanel() {
    return contentPanel;
  }

  public JRootPane getRootPane() {
    return dialog.getRootPane();
  }

  public Window getWindow() {
    return dialog;
  }

  public boolean isShowing() {
    return dialog.isShowing();
  }
}
