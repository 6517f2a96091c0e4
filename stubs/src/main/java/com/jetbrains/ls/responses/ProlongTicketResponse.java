// Stand-in for the licence-server client: a floating-licence server response.
package com.jetbrains.ls.responses;

public class ProlongTicketResponse extends AbstractFloatingResponse {
  public ProlongTicketResponse(ResponseCode responseCode, String message) {
    super(responseCode, message);
  }
}
