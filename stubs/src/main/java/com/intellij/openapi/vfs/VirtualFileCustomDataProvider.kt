// Stand-in for the host IDE platform: an extension that attaches extra data to files shown on clients.
package com.intellij.openapi.vfs

interface VirtualFileCustomDataProvider<TData : Any> {
  val id: String
}
