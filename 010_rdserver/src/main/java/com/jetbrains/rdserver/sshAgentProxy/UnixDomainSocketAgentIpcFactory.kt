package com.jetbrains.rdserver.sshAgentProxy

import com.jetbrains.codeWithMe.model.RequesterProcessInfo
import java.net.StandardProtocolFamily
import java.net.UnixDomainSocketAddress
import java.nio.channels.Channels
import java.nio.channels.ServerSocketChannel
import java.nio.file.Files
import java.nio.file.Path
import java.util.UUID

/** SSH agent endpoints as Unix domain sockets in the temp directory. */
class UnixDomainSocketAgentIpcFactory : SshAgentIpcFactory {
  override fun exists(key: String): Boolean = Files.exists(Path.of(key))

  override fun generateKey(): String =
    Path.of(System.getProperty("java.io.tmpdir"), "agent-" + UUID.randomUUID().toString().take(8) + ".sock").toString()

  override fun create(key: String): SshAgentIpc = object : SshAgentIpc {
    private var channel: ServerSocketChannel? = null
    override val key = key
    override val isOpen: Boolean get() = channel?.isOpen == true
    override val requesterProcessInfo: RequesterProcessInfo? get() = RequesterProcessInfo(System.getProperty("user.name"))

    override fun open() {
      channel = ServerSocketChannel.open(StandardProtocolFamily.UNIX).bind(UnixDomainSocketAddress.of(key))
    }

    override fun accept(): SshAgentIpc.Streams {
      val client = (channel ?: error("endpoint $key is not open")).accept()
      return SshAgentIpc.Streams(Channels.newInputStream(client), Channels.newOutputStream(client)) { client.close() }
    }

    override fun close() { channel?.close() }

    override fun cleanup() { Files.deleteIfExists(Path.of(key)) }
  }
}
