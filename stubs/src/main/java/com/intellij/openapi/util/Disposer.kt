// Stand-in for the host IDE platform: the tree of disposables.
package com.intellij.openapi.util

import com.intellij.openapi.Disposable
import java.util.Collections
import java.util.IdentityHashMap
import java.util.WeakHashMap

object Disposer {
  private val children = IdentityHashMap<Disposable, MutableList<Disposable>>()
  private val disposed = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap<Disposable, Boolean>()))

  @JvmStatic fun newDisposable(): Disposable = newDisposable("newDisposable")

  @JvmStatic fun newDisposable(debugName: String): Disposable = object : Disposable {
    override fun dispose() {}
    override fun toString() = debugName
  }

  @JvmStatic fun newDisposable(parent: Disposable): Disposable = newDisposable().also { register(parent, it) }

  @JvmStatic fun register(parent: Disposable, child: Disposable) {
    if (isDisposed(parent)) { dispose(child); return }
    synchronized(children) { children.getOrPut(parent) { ArrayList() }.add(child) }
  }

  @JvmStatic fun tryRegister(parent: Disposable, child: Disposable): Boolean {
    if (isDisposed(parent)) return false
    register(parent, child); return true
  }

  @JvmStatic fun isDisposed(disposable: Disposable): Boolean = disposable in disposed

  @JvmStatic fun dispose(disposable: Disposable) {
    if (!disposed.add(disposable)) return
    val nested = synchronized(children) { children.remove(disposable) } ?: emptyList()
    nested.asReversed().forEach { dispose(it) }
    disposable.dispose()
  }
}
