// Stand-in for the host IDE platform: copy/cut/paste of the program elements a component shows selected.
package com.intellij.ide;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

import javax.swing.JComponent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CopyPasteDelegator {
  /** What was copied or cut last (the clipboard of the stand-in). */
  public static final List<PsiElement> CLIPBOARD = new ArrayList<>();

  private final Project project;
  private final JComponent component;

  public CopyPasteDelegator(Project project, JComponent component) {
    this.project = project;
    this.component = component;
  }

  protected PsiElement[] getSelectedElements(DataContext dataContext) { return new PsiElement[0]; }

  private void take(DataContext dataContext) {
    synchronized (CLIPBOARD) {
      CLIPBOARD.clear();
      CLIPBOARD.addAll(Arrays.asList(getSelectedElements(dataContext)));
    }
  }

  public CopyProvider getCopyProvider() {
    return new CopyProvider() {
      @Override public void performCopy(DataContext dataContext) { take(dataContext); }
      @Override public boolean isCopyEnabled(DataContext dataContext) { return getSelectedElements(dataContext).length > 0; }
      @Override public boolean isCopyVisible(DataContext dataContext) { return true; }
    };
  }

  public CutProvider getCutProvider() {
    return new CutProvider() {
      @Override public void performCut(DataContext dataContext) { take(dataContext); }
      @Override public boolean isCutEnabled(DataContext dataContext) { return getSelectedElements(dataContext).length > 0; }
      @Override public boolean isCutVisible(DataContext dataContext) { return true; }
    };
  }

  /** Pasting is enabled while something was copied; the stand-in moves no files. */
  public PasteProvider getPasteProvider() {
    return new PasteProvider() {
      @Override public void performPaste(DataContext dataContext) { }
      @Override public boolean isPasteEnabled(DataContext dataContext) { synchronized (CLIPBOARD) { return !CLIPBOARD.isEmpty(); } }
      @Override public boolean isPasteVisible(DataContext dataContext) { return true; }
    };
  }
}
