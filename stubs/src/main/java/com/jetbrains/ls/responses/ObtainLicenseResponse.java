// Stand-in for the licence-server client: a licence server response.
package com.jetbrains.ls.responses;

public class ObtainLicenseResponse extends AbstractResponse {
  public ObtainLicenseResponse(ResponseCode responseCode, String message) {
    super(responseCode, message);
  }
}
