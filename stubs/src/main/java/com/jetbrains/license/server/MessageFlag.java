// Stand-in for the licence-server client: flags of a server message.
package com.jetbrains.license.server;

public enum MessageFlag {
  SHOW_NOTIFICATION, SHOW_DIALOG
}
