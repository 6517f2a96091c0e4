// Stand-in for the host IDE platform: a file or directory of the virtual file system.
package com.intellij.openapi.vfs

import com.intellij.openapi.util.UserDataHolderBase

abstract class VirtualFile : UserDataHolderBase() {
  abstract val name: String
  abstract val path: String
  abstract val isDirectory: Boolean
  abstract val parent: VirtualFile?
  open val isValid: Boolean get() = true
  override fun toString() = "VirtualFile: $path"
}
