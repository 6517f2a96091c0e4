// Stand-in for the licence-server client: a licence server response.
package com.jetbrains.ls.responses;

public class ObtainAgreementResponse extends AbstractResponse {
  public ObtainAgreementResponse(ResponseCode responseCode, String message) {
    super(responseCode, message);
  }
}
