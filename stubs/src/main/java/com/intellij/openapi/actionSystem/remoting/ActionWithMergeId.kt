// Stand-in for the host IDE platform: an action a client merges with its own action of the same id.
package com.intellij.openapi.actionSystem.remoting

interface ActionWithMergeId {
  val mergeId: String
}
