package com.intellij.cache;

/** A licence component: an entry read from a licence key, an account's licence list or a ticket. */
public interface Component2 {
}
