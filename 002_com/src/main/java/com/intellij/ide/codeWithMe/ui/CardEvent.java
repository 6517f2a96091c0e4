package com.intellij.ide.codeWithMe.ui;

/** The state of a card: its input and validation. */
public interface CardEvent {
}
