// Stand-in for the host IDE platform: what the running product tells of itself, with its subscription form.
package com.intellij.openapi.application.ex;

import com.intellij.openapi.application.ApplicationInfo;

public abstract class ApplicationInfoEx extends ApplicationInfo {
  public abstract String getSubscriptionFormId();

  public abstract boolean areSubscriptionTipsAvailable();

  public abstract boolean isEAP();

  public abstract java.util.Calendar getMajorReleaseBuildDate();

  public abstract java.util.Calendar getBuildTime();
}
