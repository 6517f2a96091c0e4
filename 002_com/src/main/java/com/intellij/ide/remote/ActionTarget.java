package com.intellij.ide.remote;

/** A product a licence is asked for; its members are reached by id. Also named {@code com.intellij.ide.V.b}. */
public class ActionTarget {
}
