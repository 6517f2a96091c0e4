// Stand-in for the host remote-dev platform: walks trees (components, nodes) given how to step.
package com.jetbrains.rd.platform.util

object TreeTraverse {
  /** [node], its parent, and so on up to the root. */
  fun <T : Any> pathToRoot(node: T, parent: (T) -> T?): Sequence<T> = generateSequence(node, parent)

  /** [root] and everything below it, depth first. */
  fun <T> descendantsDfs(root: T, children: (T) -> Sequence<T>): Sequence<T> =
    sequenceOf(root) + children(root).flatMap { descendantsDfs(it, children) }
}
