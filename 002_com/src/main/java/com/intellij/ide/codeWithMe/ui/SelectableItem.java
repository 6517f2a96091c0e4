package com.intellij.ide.codeWithMe.ui;

/** An entry that is selected. */
public interface SelectableItem extends ListItem {
}
