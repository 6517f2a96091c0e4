package com.intellij.ide.codeWithMe.ui;

/** The participant is ready to join. */
public final class ReadyStatus implements ParticipantStatus {
}
