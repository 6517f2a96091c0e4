package com.intellij.ide.agreement;

import com.intellij.openapi.application.ApplicationNamesInfo;

/** The registry of the running application: the label it is known by. */
public final class ApplicationRegistry {
  private static final ApplicationRegistry INSTANCE = new ApplicationRegistry();

  private ApplicationRegistry() {
  }

  public static ApplicationRegistry getInstance() {
    return INSTANCE;
  }

  public Object getLabel() {
    return ApplicationNamesInfo.getInstance().getFullProductName();
  }
}
