package com.intellij.ide.license;

import com.intellij.ide.remote.ThrowableInfo;
import com.intellij.license.events.LicenseEvent;

/** The floating-licence session: connect, disconnect and report events. */
public interface SessionApi {
  void connect(long key);

  void disconnect(long key);

  void postEvent(long key, LicenseEvent event) throws ThrowableInfo;
}
