// Stand-in for the licence-server client: a floating-licence server response.
package com.jetbrains.ls.responses;

public class ReleaseTicketResponse extends AbstractFloatingResponse {
  public ReleaseTicketResponse(ResponseCode responseCode, String message) {
    super(responseCode, message);
  }
}
