package com.jetbrains.proxy.items;

/** A sign-in provider shown as a tool button: name and light/dark icon URLs, read through the member table. */
public interface ProxyItem {
}
