package com.jetbrains.proxy.handler;

/** A handler the consent protocol dispatches to. */
public interface Handler {
}
