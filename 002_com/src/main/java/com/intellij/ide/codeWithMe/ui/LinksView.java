package com.intellij.ide.codeWithMe.ui;

/** A model of a list of links that can be reloaded. */
public interface LinksView {
  void refresh();
}
