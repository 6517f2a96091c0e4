package com.intellij.ide.license;

/** A direct connection to the licence server. */
public class DirectConnection {
}
