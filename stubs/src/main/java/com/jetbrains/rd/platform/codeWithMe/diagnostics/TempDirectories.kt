// Stand-in for the host remote-dev platform: removes a temporary file or directory tree.
package com.jetbrains.rd.platform.codeWithMe.diagnostics

import java.nio.file.Path

fun deleteTempDirectory(path: Path) { path.toFile().deleteRecursively() }
