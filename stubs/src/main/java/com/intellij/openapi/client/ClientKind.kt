// Stand-in for the host IDE platform: which client sessions a query means.
package com.intellij.openapi.client

enum class ClientKind {
  LOCAL, CONTROLLER, GUEST, OWNER, REMOTE, ALL;

  fun matches(session: ClientAppSession): Boolean = when (this) {
    LOCAL -> session.isLocal
    CONTROLLER -> session.isController
    GUEST -> session.isGuest
    OWNER -> session.isOwner
    REMOTE -> session.isRemote
    ALL -> true
  }
}
