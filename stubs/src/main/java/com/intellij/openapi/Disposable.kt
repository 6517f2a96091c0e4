// Stand-in for the host IDE platform: something that is disposed with its parent.
package com.intellij.openapi

fun interface Disposable {
  fun dispose()
}
