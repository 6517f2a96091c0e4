// Stand-in for the licence-server client: a licence of an account, by id.
package com.jetbrains.ls.responses;

public class License {
  private final String licenseId;

  public License(String licenseId) {
    this.licenseId = licenseId;
  }

  public String getLicenseId() {
    return licenseId;
  }
}
