// Stand-in for the host IDE platform: an item's text and icon.
package com.intellij.ide.projectView;

import com.intellij.navigation.ItemPresentation;
import javax.swing.Icon;

public class PresentationData implements ItemPresentation {
  private final String presentableText;
  private final Icon icon;

  public PresentationData(String presentableText, Icon icon) {
    this.presentableText = presentableText;
    this.icon = icon;
  }

  @Override public String getPresentableText() { return presentableText; }

  @Override public Icon getIcon(boolean unused) { return icon; }
}
