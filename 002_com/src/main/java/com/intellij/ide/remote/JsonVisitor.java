package com.intellij.ide.remote;

/** Callbacks of a JSON walk; they are reached by id. */
public interface JsonVisitor {
}
