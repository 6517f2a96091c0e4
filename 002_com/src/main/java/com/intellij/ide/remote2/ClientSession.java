package com.intellij.ide.remote2;

/** The client-side session a card, relay or controller belongs to. */
public interface ClientSession {
}
