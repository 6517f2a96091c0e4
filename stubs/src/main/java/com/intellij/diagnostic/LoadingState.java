// Stand-in for the host IDE platform: the loading stages of the application; each has occurred once the application exists.
package com.intellij.diagnostic;

import com.intellij.openapi.application.ApplicationManager;

public enum LoadingState {
  COMPONENTS_REGISTERED, APP_STARTED, APP_READY, PROJECT_OPENED;

  public boolean isOccurred() {
    return ApplicationManager.getApplication() != null;
  }
}
