package com.intellij.ide.codeWithMe.ui;

import javax.swing.Icon;

/** One external link of a links list: text, icon and subtitle. */
public final class LinkItem {
  private final String text;
  private final Icon icon;
  private final String subtitle;

  public LinkItem(long key, String text, Icon icon, String subtitle) {
    this.text = text;
    this.icon = icon;
    this.subtitle = subtitle;
  }
}
