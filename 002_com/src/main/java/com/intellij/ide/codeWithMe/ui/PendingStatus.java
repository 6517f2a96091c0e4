package com.intellij.ide.codeWithMe.ui;

/** The participant waits to be let in. */
public final class PendingStatus implements ParticipantStatus {
}
