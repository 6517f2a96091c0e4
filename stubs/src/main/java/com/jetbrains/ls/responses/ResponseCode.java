// Stand-in for the licence-server client: response codes.
package com.jetbrains.ls.responses;

public enum ResponseCode {
  OK, ERROR, TICKET_NOT_FOUND, NO_TICKETS, ACCESS_DENIED
}
