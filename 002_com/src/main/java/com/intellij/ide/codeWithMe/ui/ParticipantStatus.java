package com.intellij.ide.codeWithMe.ui;

/** Where a participant stands in joining. */
public interface ParticipantStatus {
}
