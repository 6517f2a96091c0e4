package com.intellij.ide.V.Q;

import com.intellij.ide.remote.ActionTarget;
import com.intellij.ide.remote.Binding;
import com.intellij.ide.remote2.ConnectionState;

import java.util.Collection;

/** The connection state of a licence session: its products and their licence holders. */
public interface w extends ConnectionState {
  ActionTarget H(char keyHigh, int keyMid, int keyLow);

  Vu V_8(long key);

  ActionTarget V(char keyHigh, int keyMid, int keyLow);

  Collection V_9(long key);

  Binding V_10(char keyHigh, int keyMid, ActionTarget target, int keyLow);

  boolean V(char keyHigh, int keyMid, int keyLow, ActionTarget target);

  Collection V(char keyHigh, int keyMid, ActionTarget target, int keyLow);

  String H(ActionTarget target);

  Binding V(ActionTarget target, com.intellij.ide.V.j provider, long key);

  void V(long key, ActionTarget target);

  void V(char keyHigh, boolean force, int keyMid, int keyLow);
}
