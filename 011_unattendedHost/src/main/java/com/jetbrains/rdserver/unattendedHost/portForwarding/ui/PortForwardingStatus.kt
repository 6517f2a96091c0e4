package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.intellij.icons.AllIcons
import com.jetbrains.rd.platform.codeWithMe.PlatformSplitBundle
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property
import javax.swing.Icon

/** The columns of a row of the port-forwarding table, in their order. */
enum class PortForwardingBackendControlCenterColumns {
  STATUS, TARGET_PORT_PREFIX_TEXT, TARGET_PORT_VALUE, ARROW_TEXT, COUNTERPART_PORT_PREFIX_TEXT, COUNTERPART_PORT_VALUE, NAME
}

/** Whether a row's port is forwarded, still waiting for its socket, or failed. */
sealed class PortForwardingStatus {
  object Success : PortForwardingStatus()

  object Pending : PortForwardingStatus() {
    fun getDefaultIcon(): Icon = AllIcons.General.NotificationWarning

    fun getMessage(port: ForwardedPort?): String =
      PlatformSplitBundle.message("port.forwarding.pending", port?.targetPortNumber ?: "")
  }

  class Error(val reason: String) : PortForwardingStatus()
}

/** A row's status and the icon that shows it. */
class PortForwardingStatusProperty {
  val status: IProperty<PortForwardingStatus> = Property(PortForwardingStatus.Pending)
  val icon: IProperty<Icon> = Property(PortForwardingStatus.Pending.getDefaultIcon())
}
