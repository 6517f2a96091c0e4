package com.intellij.ide.eventlog.log;

/** The payload of a usage event. */
public interface EventData {
}
