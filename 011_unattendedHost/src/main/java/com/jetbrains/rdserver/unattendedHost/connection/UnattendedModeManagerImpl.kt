package com.jetbrains.rdserver.unattendedHost.connection

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.util.Key
import com.jetbrains.rdserver.ports.PortProvider
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.UUID

/** Where clients connect directly, and the token they present. */
class DirectConnectionDetails(val address: Pair<String, Int>, val joinToken: String)

/** The host's unattended mode: it listens for direct client connections and opens projects for them. */
class UnattendedModeManagerImpl {
  var isUnattendedMode: Boolean = false
  private var socket: ServerSocket? = null
  private var details: DirectConnectionDetails? = null

  /** Listens on [address] (loopback when none) and [port]; a second call keeps the first listener. */
  fun initUnattendedMode(address: InetAddress?, port: PortProvider): DirectConnectionDetails = synchronized(this) {
    details ?: run {
      val server = ServerSocket()
      server.bind(InetSocketAddress(address ?: InetAddress.getLoopbackAddress(), port.port))
      socket = server
      DirectConnectionDetails(server.inetAddress.hostAddress to server.localPort, UUID.randomUUID().toString()).also { details = it }
    }
  }

  /** The link a client uses to connect directly, once the host listens. */
  fun remoteDevDirectLink(): String? = details?.let { "tcp://${it.address.first}:${it.address.second}#jt=${it.joinToken}" }

  suspend fun openProject(path: String): Project = ProjectManager.getInstance().loadAndOpenProject(path)

  companion object {
    @JvmStatic fun getInstance(): UnattendedModeManagerImpl = service()

    @get:JvmName("instance")
    val instance: UnattendedModeManagerImpl get() = getInstance()

    @JvmField val UNATTENDED_HOST_PROJECT_LINK_KEY: Key<String?> = Key.create("UNATTENDED_HOST_PROJECT_LINK_KEY")

    @JvmStatic var shouldTrustAllProjects: Boolean = false

    /** `true`/`false`, or a number (non-zero is true); null for anything else. */
    @JvmStatic fun toBooleanWithNumerics(value: String?): Boolean? =
      value?.trim()?.lowercase()?.let { it.toBooleanStrictOrNull() ?: it.toIntOrNull()?.let { n -> n != 0 } }
  }
}
