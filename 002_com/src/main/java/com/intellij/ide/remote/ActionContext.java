package com.intellij.ide.remote;

/** The answer to a consent request: whether the user still has to consent, and what to do next. */
public interface ActionContext {
}
