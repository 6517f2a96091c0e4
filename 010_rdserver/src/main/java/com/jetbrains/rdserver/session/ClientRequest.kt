package com.jetbrains.rdserver.session

/** A client's request to join: who it is and where it comes from. */
interface ClientRequest {
  fun name(): String
  fun endpoint(): String?
  /** Whether the request carries the session password (when one is set). */
  fun hasValidPassword(): Boolean = true
}
