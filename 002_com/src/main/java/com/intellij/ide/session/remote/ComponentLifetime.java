package com.intellij.ide.session.remote;

import com.intellij.openapi.Disposable;

/** The lifetime of a card's bindings; it ends when it is disposed. */
public final class ComponentLifetime implements Disposable {
  @Override
  public void dispose() {
  }
}
