// Stand-in for the licence-server client: a response with a flag telling whether it came from a trusted server.
package com.jetbrains.license.server;

public class FlaggedResponse<T> {
  private final T response;
  private final boolean flag;

  public FlaggedResponse(T response, boolean flag) {
    this.response = response;
    this.flag = flag;
  }

  public T getResponse() {
    return response;
  }

  public boolean getFlag() {
    return flag;
  }
}
