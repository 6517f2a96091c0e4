package com.intellij.ide.V;

import com.intellij.ide.licensing.LicenseHandle;
import com.intellij.ide.remote.Binding;
import com.intellij.ide.remote.Descriptor;
import kotlinx.coroutines.Deferred;

/** The licence facade: sessions, handles and models of the running product. */
public abstract class O {
  public abstract Iterable V_4(char keyHigh, int keyMiddle, int keyLow);

  public abstract boolean n_3(long key);

  public abstract void V(String first, String second, long key, s token);

  public abstract void V(Descriptor item, char keyHigh, int keyMiddle, int keyLow);

  public abstract LicenseHandle V_6(long key);

  public abstract Binding V_5(long key);

  public abstract String V_7(long key);

  public abstract m V(char keyHigh, int keyMiddle, int keyLow);

  public abstract Deferred V_9(long key);
}
