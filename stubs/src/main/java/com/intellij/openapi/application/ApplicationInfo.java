// Stand-in for the host IDE platform: what the running product tells of itself. The stand-in reads it from system properties (see ApplicationInfoImpl).
package com.intellij.openapi.application;

import com.intellij.openapi.application.impl.ApplicationInfoImpl;

public abstract class ApplicationInfo {
  public static ApplicationInfo getInstance() {
    return ApplicationInfoImpl.getShadowInstance();
  }

  public abstract String getFullApplicationName();

  public abstract String getVersionName();
}
