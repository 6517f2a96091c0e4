// Stand-in for the host IDE platform: a pointer that gives back its object later (null once it is gone).
package com.intellij.model

fun interface Pointer<T : Any> {
  fun dereference(): T?

  companion object {
    @JvmStatic fun <T : Any> hardPointer(value: T): Pointer<T> = Pointer { value }
  }
}
