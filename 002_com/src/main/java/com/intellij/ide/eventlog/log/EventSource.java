package com.intellij.ide.eventlog.log;

/** Where a usage event came from. */
public interface EventSource {
}
