package com.intellij.ide.codeWithMe.ui;

/** The side of a card model that hosts its sections. */
public interface CardHost {
}
