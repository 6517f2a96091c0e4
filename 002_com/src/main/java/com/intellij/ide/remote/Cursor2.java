package com.intellij.ide.remote;

/** A check step of the licence validator. */
public class Cursor2 {
}
