package com.jetbrains.rdserver.sshAgentProxy

import com.jetbrains.codeWithMe.model.RequesterProcessInfo
import java.io.Closeable
import java.io.InputStream
import java.io.OutputStream

/** The local endpoint SSH clients reach the forwarded agent at (a Unix socket or a Windows pipe named [key]). */
interface SshAgentIpc : Closeable {
  class Streams(val inputStream: InputStream, val outputStream: OutputStream, private val onClose: () -> Unit) : Closeable {
    override fun close() = onClose()
  }

  val key: String
  val isOpen: Boolean
  val requesterProcessInfo: RequesterProcessInfo?
  fun open()
  /** Waits for the next SSH client. */
  fun accept(): Streams
  /** Removes what [open] left behind (the socket file). */
  fun cleanup()
}

interface SshAgentIpcFactory {
  fun exists(key: String): Boolean
  fun generateKey(): String
  fun create(key: String): SshAgentIpc
}
