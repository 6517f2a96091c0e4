package com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty

/** A port of the host that clients reach: the host port is the target, the client's port its counterpart. */
open class ForwardedDirectPortUiData(lifetime: Lifetime, forwardedPort: ForwardedPort? = null) :
  ForwardedPortUiData(lifetime, forwardedPort) {
  override val name: String get() = "direct"
  override val targetPortPrefix: String get() = "host"
  override val targetPortValueProperty: IProperty<String> get() = remotePortValueProperty
  override val counterpartPortPrefix: String get() = "client"
  override val counterpartPortValueProperty: IProperty<String> get() = localPortValueProperty
  override val isReadOnly: Boolean get() = false
  override fun getTargetPortControl(localPortUrl: BeGrid, remotePortTextBox: BeTextBox): BeControl = remotePortTextBox
  override fun getCounterpartPortControl(localPortUrl: BeGrid, remotePortTextBox: BeTextBox): BeControl = localPortUrl
  override fun onReset(forwardedPort: ForwardedPort) {}
  override fun getPortToForwardOrNull(): Int? = remotePortValueProperty.value.toIntOrNull()
  override fun getPreferedServerSocketPortNumberOrNull(): Int? = localPortValueProperty.value.toIntOrNull()
}

/** A port of a client that the host reaches: the client port is the target, the host's port its counterpart. */
open class ForwardedReversePortUiData(lifetime: Lifetime, forwardedPort: ForwardedPort? = null) :
  ForwardedPortUiData(lifetime, forwardedPort) {
  override val name: String get() = "reverse"
  override val targetPortPrefix: String get() = "client"
  override val targetPortValueProperty: IProperty<String> get() = localPortValueProperty
  override val counterpartPortPrefix: String get() = "host"
  override val counterpartPortValueProperty: IProperty<String> get() = remotePortValueProperty
  override val isReadOnly: Boolean get() = false
  override fun getTargetPortControl(localPortUrl: BeGrid, remotePortTextBox: BeTextBox): BeControl = localPortUrl
  override fun getCounterpartPortControl(localPortUrl: BeGrid, remotePortTextBox: BeTextBox): BeControl = remotePortTextBox
  override fun onReset(forwardedPort: ForwardedPort) {}
  override fun getPortToForwardOrNull(): Int? = localPortValueProperty.value.toIntOrNull()
  override fun getPreferedServerSocketPortNumberOrNull(): Int? = remotePortValueProperty.value.toIntOrNull()
}

/** A host port published under a URL; the row only shows it. */
open class ForwardedExposedPortUiData(lifetime: Lifetime, forwardedPort: ForwardedPort? = null) :
  ForwardedDirectPortUiData(lifetime, forwardedPort) {
  override val name: String get() = "exposed"
  override val counterpartPortPrefix: String get() = "url"
  override val isReadOnly: Boolean get() = true
  override fun onReset(forwardedPort: ForwardedPort) { isReadOnlyProperty().set(true) }
  override fun getPreferedServerSocketPortNumberOrNull(): Int? = null
}
