package com.intellij.ide.remote2;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;

/** Work run with the application once it is ready; also named {@code com.intellij.ide.V.Q.VS}. */
@FunctionalInterface
public interface ApplicationCallback {
  void requestLicense(Application application);

  /** Runs the work again with the current application. */
  default void retry(long key) {
    requestLicense(ApplicationManager.getApplication());
  }
}
