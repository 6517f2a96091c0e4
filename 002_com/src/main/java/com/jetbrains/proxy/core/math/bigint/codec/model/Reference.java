package com.jetbrains.proxy.core.math.bigint.codec.model;

import com.jetbrains.proxy.core.math.bigint.codec.Handler;

/** A key handed over wrapped in another handler. */
public class Reference implements Handler {
  private final Handler handler;

  public Reference(Handler handler) {
    this.handler = handler;
  }

  public Handler getHandler() { return handler; }
}
