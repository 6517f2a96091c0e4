package com.intellij.ide.remote;

/** Gives the licence component of a request. */
public class Provider {
}
