package com.intellij.ide.remote;

/** The WMI columns of the machine ids. */
public enum WmiIdRecord {
}
