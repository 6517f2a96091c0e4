package com.intellij.ide.remote;

/** A JSON body of an unexpected shape. */
public class JsonFormatException extends java.io.IOException {
  public JsonFormatException() {
  }

  public JsonFormatException(String message) {
    super(message);
  }
}
