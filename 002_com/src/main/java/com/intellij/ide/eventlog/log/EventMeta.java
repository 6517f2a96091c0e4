package com.intellij.ide.eventlog.log;

/** Extra data of a usage event. */
public interface EventMeta {
}
