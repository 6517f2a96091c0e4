package com.intellij.ide.remote;

import com.intellij.ide.licensing.LicenseHandle;
import com.intellij.ide.remote2.Catalog;
import com.intellij.ide.remote2.ConnectionState;
import com.intellij.ide.remote2.Factory;
import kotlinx.coroutines.Deferred;

/** A licence session of a shared project: the session's steps under the names its subclass gives them. */
public abstract class RemoteHost extends BaseSession {
  private final HostInfo host;

  protected RemoteHost(long key, HostInfo host) {
    super(new LazyInit(() -> host), key);
    this.host = host;
  }

  protected abstract boolean isActive(char keyHigh, int keyMiddle, int keyLow);

  public abstract LicenseHandle getConnection(long key);

  protected abstract ApplicationInfoProvider createController(long key);

  protected abstract ConnectionState createRequest(ActionTarget target, long key, Catalog catalog, Factory factory,
                                                   Descriptor descriptor, String signature);

  public abstract void startSession(Descriptor descriptor, char keyHigh, int keyMiddle, int keyLow);

  protected abstract void sendCommand(char keyHigh, int keyMiddle, int keyLow);

  protected abstract void dispose(long key);

  /** The handle of a licence model; a subclass checks the model first. */
  protected ItemHandle resolveHandle(ApplicationInfoProvider provider, boolean flag, long key) {
    return new ItemHandle(provider, flag);
  }

  public Deferred prepareDeferred(long key) {
    return super.loadLicenseAsync(key);
  }

  protected void cleanup(long key) {
    super.reset(key);
  }

  @Override
  protected final boolean isFlagSet(char keyHigh, int keyMid, int keyLow) {
    return isActive(keyHigh, keyMid, keyLow);
  }

  @Override
  public final LicenseHandle getLicenseHandle(long key) {
    return getConnection(key);
  }

  @Override
  public Binding getConfigStore(long key) {
    return new Binding(key, host.getTarget());
  }

  @Override
  public String getName(long key) {
    return host.getAddress();
  }

  @Override
  public final ApplicationInfoProvider getProjectModel(char keyHigh, int keyMid, int keyLow) {
    return createController((long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48);
  }

  @Override
  protected boolean canRetry(long key) {
    return false;
  }

  @Override
  public final void dispatch(Descriptor descriptor, char keyHigh, int keyMid, int keyLow) {
    startSession(descriptor, keyHigh, keyMid, keyLow);
  }

  @Override
  protected final void setSuspended(char keyHigh, int keyMid, int keyLow) {
    sendCommand(keyHigh, keyMid, keyLow);
  }

  @Override
  protected final void resume(long key) {
    dispose(key);
  }

  @Override
  public final Deferred loadLicenseAsync(long key) {
    return prepareDeferred(key);
  }

  @Override
  protected final void reset(long key) {
    cleanup(key);
  }
}
