package com.intellij.ide.codeWithMe.ui;

/** The state of one consent option. */
public interface OptionState {
}
