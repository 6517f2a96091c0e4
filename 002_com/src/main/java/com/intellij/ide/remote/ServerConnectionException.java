package com.intellij.ide.remote;

/** The licence server cannot be reached; the solution, when known, tells what to check. */
public class ServerConnectionException extends Exception {
  private final String solution;

  public ServerConnectionException(String message) {
    this(message, null);
  }

  public ServerConnectionException(String message, String solution) {
    super(message);
    this.solution = solution;
  }

  public String getSolution() {
    return solution;
  }
}
