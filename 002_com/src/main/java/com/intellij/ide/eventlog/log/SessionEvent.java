package com.intellij.ide.eventlog.log;

/** A session event a usage event records. */
public interface SessionEvent {
}
