// Stand-in for the host IDE platform: a computation with a result.
package com.intellij.openapi.util

fun interface Computable<T> {
  fun compute(): T
}
