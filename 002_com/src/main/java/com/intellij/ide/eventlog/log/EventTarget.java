package com.intellij.ide.eventlog.log;

/** What a usage event is about. */
public interface EventTarget {
}
