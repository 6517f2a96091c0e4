package com.intellij.ide.remote;

/** The result of prolonging a ticket. */
public class TicketResult {
}
