// Stand-in for the host IDE platform: a pointer that gives back its object later (null once it is gone).
package com.intellij.model

fun interface Pointer<T : Any> {
  fun dereference(): T?
}
