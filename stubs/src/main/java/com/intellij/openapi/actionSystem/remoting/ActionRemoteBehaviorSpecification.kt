// Stand-in for the host IDE platform: an action that says where it runs when the UI is remote.
package com.intellij.openapi.actionSystem.remoting

interface ActionRemoteBehaviorSpecification {
  fun getBehavior(): ActionRemoteBehavior?
}
