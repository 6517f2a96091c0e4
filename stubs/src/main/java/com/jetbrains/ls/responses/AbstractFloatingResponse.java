// Stand-in for the licence-server client: a floating-licence response.
package com.jetbrains.ls.responses;

public abstract class AbstractFloatingResponse extends AbstractResponse {
  protected AbstractFloatingResponse(ResponseCode responseCode, String message) {
    super(responseCode, message);
  }
}
