package com.jetbrains.rdserver.actions.timestamps

/** The project state a client's action request was made in: while the request runs, [flowToken] gives its token. */
object ProjectTimestamp {
  private val token = ThreadLocal<Any?>()

  fun flowToken(): Any? = token.get()
}
