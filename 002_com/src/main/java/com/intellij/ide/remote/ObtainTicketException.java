package com.intellij.ide.remote;

/** A ticket that could not be obtained. */
public class ObtainTicketException extends Exception {
  public ObtainTicketException() {
  }

  public ObtainTicketException(String message) {
    super(message);
  }
}
