package com.intellij.ide.remote;

import com.intellij.ide.licensing.LicenseHandle;
import kotlinx.coroutines.Deferred;

/**
 * The licence facade of the running product (also named {@code com.intellij.ide.V.O}): its sessions' plug-ins, handles,
 * holders and models. The class also holds the guard array of the account helpers.
 */
public abstract class SessionContext {
  private static SessionContext[] instances;

  public static void setInstances(SessionContext[] value) {
    instances = value;
  }

  public abstract Iterable V_4(char keyHigh, int keyMiddle, int keyLow);

  public abstract boolean n_3(long key);

  public abstract void V(String first, String second, long key, com.intellij.ide.V.s token);

  public abstract void V(Descriptor item, char keyHigh, int keyMiddle, int keyLow);

  public abstract LicenseHandle V_6(long key);

  public abstract Binding V_5(long key);

  public abstract String V_7(long key);

  public abstract com.intellij.ide.V.m V(char keyHigh, int keyMiddle, int keyLow);

  public abstract Deferred V_9(long key);
}
