package com.intellij.ide.codeWithMe.ui;

/** An entry that is clicked. */
public interface ClickableTarget extends ListItem {
}
