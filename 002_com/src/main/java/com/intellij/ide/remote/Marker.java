package com.intellij.ide.remote;

/** A ticket marker. */
public class Marker implements com.intellij.cache.Component2 {
}
