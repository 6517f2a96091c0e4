// Stand-in for the host remote-dev platform: walks trees (components, nodes) given how to step.
package com.jetbrains.rd.platform.util

import javax.swing.JComponent

object TreeTraverse {
  /** [node], its parent, and so on up to the root. */
  fun <T : Any> pathToRoot(node: T, parent: (T) -> T?): Sequence<T> = generateSequence(node, parent)

  /** [root] and everything below it, depth first. */
  fun descendantsDfs(root: JComponent, children: (JComponent) -> Sequence<JComponent>): Sequence<JComponent> =
    sequenceOf(root) + children(root).flatMap { descendantsDfs(it, children) }
}
