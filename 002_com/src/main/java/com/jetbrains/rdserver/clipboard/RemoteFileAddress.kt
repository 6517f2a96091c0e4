package com.jetbrains.rdserver.clipboard

import java.io.File

/** A file of the client's file system, named for the host by its path with '/' separators. */
data class RemoteFileAddress(val path: String)

fun String.toRemoteFileAddress(): RemoteFileAddress = RemoteFileAddress(replace(File.separatorChar, '/'))
