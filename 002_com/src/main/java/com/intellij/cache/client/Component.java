package com.intellij.cache.client;

/** The client side of a support connection. */
public interface Component {
}
