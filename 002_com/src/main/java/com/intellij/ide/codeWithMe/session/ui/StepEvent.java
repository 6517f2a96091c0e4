package com.intellij.ide.codeWithMe.session.ui;

/** A step of the session flow has changed. */
public interface StepEvent {
}
