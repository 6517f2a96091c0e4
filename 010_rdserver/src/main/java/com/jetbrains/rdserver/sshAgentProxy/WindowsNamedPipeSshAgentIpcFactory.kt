package com.jetbrains.rdserver.sshAgentProxy

import java.util.UUID

/**
 * SSH agent endpoints as Windows named pipes. Creating a pipe server needs the Win32 API, which this build does not
 * bind: [SshAgentIpc.open] fails with [UnsupportedOperationException].
 */
class WindowsNamedPipeSshAgentIpcFactory : SshAgentIpcFactory {
  override fun exists(key: String): Boolean = false

  override fun generateKey(): String = "\\\\.\\pipe\\agent-" + UUID.randomUUID().toString().take(8)

  override fun create(key: String): SshAgentIpc = throw UnsupportedOperationException("named pipe $key: no Win32 binding in this build")
}
