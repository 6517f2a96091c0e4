// Stand-in for the host's protocol framework: lifetimes one after another; starting the next ends the previous.
package com.jetbrains.rd.util.lifetime

class SequentialLifetimes(private val parent: Lifetime) {
  private var current: LifetimeDefinition? = null

  fun next(): LifetimeDefinition = synchronized(this) {
    current?.terminate()
    parent.createNested().also { current = it }
  }
}
