package com.intellij.ide.remote;

import com.intellij.ide.licensing.LicenseHandle;
import com.intellij.ide.plugins.DynamicPluginListener;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.util.messages.MessageBusConnection;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Deferred;

/**
 * A licence session (also named {@code com.intellij.ide.V.C.Vr}): the licence of one product for one connection.
 * It listens to plug-ins loaded and unloaded while it runs, through its own {@link PluginLoadListener}.
 */
public abstract class BaseSession {
  /** The obfuscator's guard array of the session classes; the normal path runs while it is set. */
  private static String[] flags = new String[0];

  private final LazyInit state;
  private final CompletableDeferred<Object> licence = CompletableDeferredKt.CompletableDeferred(null);
  private final MessageBusConnection pluginConnection;

  protected BaseSession(LazyInit state, long key) {
    this.state = state;
    pluginConnection = ApplicationManager.getApplication().getMessageBus().connect();
    pluginConnection.subscribe(DynamicPluginListener.TOPIC, new PluginLoadListener(key, this));
  }

  public static String[] V_19() { return flags; }

  public static String[] getFlags() { return flags; }

  public static String[] getToken() { return flags; }

  public static String[] flowGuard() { return flags; }

  public static String[] getSessionTags() { return flags; }

  public static String[] loadStrings() { return flags; }

  protected abstract boolean isFlagSet(char keyHigh, int keyMid, int keyLow);

  public abstract LicenseHandle getLicenseHandle(long key);

  public abstract Binding getConfigStore(long key);

  public abstract String getName(long key);

  public abstract ApplicationInfoProvider getProjectModel(char keyHigh, int keyMid, int keyLow);

  protected abstract boolean canRetry(long key);

  public abstract void dispatch(Descriptor descriptor, char keyHigh, int keyMid, int keyLow);

  protected abstract void setSuspended(char keyHigh, int keyMid, int keyLow);

  protected abstract void resume(long key);

  /** The licence of this session, once loaded. */
  public Deferred loadLicenseAsync(long key) {
    return licence;
  }

  /** Ends the session: the pending licence load is cancelled and the plug-in listener removed. */
  protected void reset(long key) {
    licence.cancel(null);
    pluginConnection.disconnect();
  }
}
