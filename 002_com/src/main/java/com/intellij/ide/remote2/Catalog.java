package com.intellij.ide.remote2;

/** A catalogue of licence offers that a request is made from. */
public interface Catalog {
}
