package com.jetbrains.codeWithMe.model

/** The process on the host that asks for the client's SSH agent. */
data class SshRequesterProcessInfo(val pid: Int, val executable: String?, val processTree: String?, val fullCommandLine: String)
