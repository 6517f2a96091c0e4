package com.jetbrains.proxy.core.math.bigint.codec;

/** A codec input out of range or a key of the wrong kind. */
public class CodecException extends RuntimeException {
  public CodecException(String message) {
    super(message);
  }
}
