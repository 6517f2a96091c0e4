package com.intellij.ide.codeWithMe.remote;

import com.intellij.ide.remote.ConsentContext;
import java.util.List;

/** What a support connection is made for: consent context, mode and the items it carries. */
public final class HandlerDescriptor {
  private final ConsentContext context;
  private final DescriptorMode mode;
  private final List items;

  public HandlerDescriptor(char keyHigh, int keyMid, ConsentContext context, DescriptorMode mode, int keyLow, List items) {
    this.context = context;
    this.mode = mode;
    this.items = items;
  }
}
