// Stand-in for the host IDE platform: how an item shows in a tree or list.
package com.intellij.navigation;

import javax.swing.Icon;

public interface ItemPresentation {
  String getPresentableText();

  Icon getIcon(boolean unused);
}
