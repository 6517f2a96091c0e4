package com.intellij.ide.codeWithMe.ui;

/** One entry of the button list of the invitation card. */
public interface ListItem {
}
