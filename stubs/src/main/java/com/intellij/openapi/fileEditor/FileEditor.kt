// Stand-in for the host IDE platform: an editor of a file.
package com.intellij.openapi.fileEditor

import com.intellij.openapi.util.UserDataHolder
import com.intellij.openapi.vfs.VirtualFile

interface FileEditor : UserDataHolder {
  val name: String
  val file: VirtualFile?
}
