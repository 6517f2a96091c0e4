// Stand-in for the host IDE platform: the names of the running product, read from the system property idea.product.fullName.
package com.intellij.openapi.application;

public final class ApplicationNamesInfo {
  private static final ApplicationNamesInfo INSTANCE = new ApplicationNamesInfo();

  private ApplicationNamesInfo() {
  }

  public static ApplicationNamesInfo getInstance() {
    return INSTANCE;
  }

  public String getFullProductName() {
    return System.getProperty("idea.product.fullName");
  }

  public String getLowercaseProductName() {
    String name = getFullProductName();
    return name == null ? null : name.toLowerCase(java.util.Locale.ROOT);
  }
}
