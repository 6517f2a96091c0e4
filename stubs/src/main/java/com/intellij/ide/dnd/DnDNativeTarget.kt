// Stand-in for the host IDE platform: a drop target for data dragged in from outside the application.
package com.intellij.ide.dnd

import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.Transferable

interface DnDNativeTarget : DnDTarget {
  class EventInfo(val flavors: Array<DataFlavor>, val transferable: Transferable)
}
