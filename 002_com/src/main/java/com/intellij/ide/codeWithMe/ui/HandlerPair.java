package com.intellij.ide.codeWithMe.ui;

import com.intellij.cache.client.Component;
import com.intellij.ide.codeWithMe.Provider;
import com.intellij.ide.codeWithMe.remote.NetworkAgent;
import com.intellij.ide.codeWithMe.remote.RemoteComponent;
import com.intellij.ide.codeWithMe.remote.RemoteHandler;

/** The two halves of a support connection: the handler or component, and its network side. */
public final class HandlerPair {
  private final Provider provider;
  private final Object channel;

  public HandlerPair(RemoteHandler handler, NetworkAgent agent) {
    this.provider = handler;
    this.channel = agent;
  }

  public HandlerPair(RemoteComponent component, Component client) {
    this.provider = component;
    this.channel = client;
  }
}
