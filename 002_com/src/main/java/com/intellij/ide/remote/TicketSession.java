package com.intellij.ide.remote;

/** A stored licence snapshot. */
public interface TicketSession {
}
