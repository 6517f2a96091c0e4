package com.intellij.ide.remote;

/** Where a consent request is made: it gives the source of the answer. */
public interface ConsentContext {
}
