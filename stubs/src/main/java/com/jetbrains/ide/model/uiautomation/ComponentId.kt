// Stand-in for the host's UI models: the id of a host component shown on a client.
package com.jetbrains.ide.model.uiautomation

interface ComponentId {
  val id: String
}
