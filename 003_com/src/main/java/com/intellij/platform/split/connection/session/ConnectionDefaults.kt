package com.intellij.platform.split.connection.session

private class ConnectionDefaults {
  companion object
}
