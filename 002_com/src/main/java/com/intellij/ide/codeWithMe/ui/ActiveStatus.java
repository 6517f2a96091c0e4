package com.intellij.ide.codeWithMe.ui;

/** The participant is in the session. */
public final class ActiveStatus implements ParticipantStatus {
}
