package com.intellij.ide.codeWithMe.ui;

/** A support connection failed with a message to show. */
public class RemoteFailure extends Exception {
  public RemoteFailure(String message, long key) {
    super(message);
  }
}
