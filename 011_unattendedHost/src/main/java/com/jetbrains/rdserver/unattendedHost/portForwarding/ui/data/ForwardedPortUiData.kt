/*
 * Holds the reactive state of one forwarded-port row in the port forwarding control center and
 * builds that row's table controls. Subclasses decide which port is the target and which is the
 * counterpart, and supply the controls for those two columns. The base class wires the properties,
 * validators and status handling. When the port status changes, reset reloads the row from its
 * ForwardedPort, and a shared grid is filled with a link, an editable port box or an error label.
 * Display strings and message keys are unpacked from packed tables in the companion, decoded on
 * first use and cached.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data

import com.intellij.icons.AllIcons
import com.intellij.openapi.diagnostic.Logger
import com.intellij.ui.SimpleTextAttributes
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.getPortForwardingModel
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeLink
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.ValidationStates
import com.jetbrains.rd.platform.codeWithMe.PlatformSplitBundle
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortForwardingManager
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState
import com.jetbrains.rd.ui.bedsl.link
import com.jetbrains.rd.ui.bedsl.dsl.horizontalGrid
import com.jetbrains.rd.ui.bedsl.dsl.icon
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.ui.bedsl.dsl.richText
import com.jetbrains.rd.ui.bedsl.dsl.setElement
import com.jetbrains.rd.ui.bedsl.dsl.textBox
import com.jetbrains.rd.ui.bedsl.dsl.withMargin
import com.jetbrains.rd.ui.bedsl.dsl.withValidationRule
import com.jetbrains.rd.ui.bedsl.dsl.util.BeMarginsBuilder
import com.jetbrains.rd.ui.bedsl.dsl.util.ValidationCheckResult
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IOptProperty
import com.jetbrains.rd.util.reactive.IOptPropertyView
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.adviseWithPrev
import com.jetbrains.rd.util.reactive.flowInto
import com.jetbrains.rd.util.reactive.whenTrue
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.core.getProtocol
import com.jetbrains.rdserver.portForwarding.PortForwardingConfiguration
import com.jetbrains.rdserver.portForwarding.internal.ForwardedPortsFilter
import com.jetbrains.rdserver.toRichText
import com.jetbrains.rdserver.unattendedHost.getControllerSession
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.PortForwardingBackendControlCenterColumns
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.PortForwardingStatus
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.PortForwardingStatusProperty

import javax.swing.Icon

import org.jetbrains.annotations.Nls

/**
 * Every subscription made by the instance's own methods is bound to this lifetime. The lifetime
 * passed to asLineInTable bounds only the controls built there.
 */
abstract class ForwardedPortUiData(
  val lifetime: Lifetime,
  forwardedPort: ForwardedPort? = null
) {
  /**
   * Starts as the constructor value, which may be null; the init block and createLocalPortWithUrl
   * react to later changes.
   */
  val forwardedPortProperty: Property<ForwardedPort?> = Property(forwardedPort)
  /**
   * Its status drives reset and updatePortStatus through the subscription in
   * createLocalPortWithUrl; its icon is what the status column shows.
   */
  val statusProperty: PortForwardingStatusProperty = PortForwardingStatusProperty()

  // logical values
  internal val remotePortValueProperty: Property<String> = Property("")
  /**
   * Edited through the text box shown while pending; updateRowAsExposed stores the exposed URL
   * here, so it is not always numeric.
   */
  @field:Nls
  internal val localPortValueProperty: Property<String> = Property("")
  /**
   * Bound to the name column text box; updateNameProperty writes every edit back to the port's
   * presentation.
   */
  val nameProperty: IProperty<String> = Property("")

  /**
   * Switching it to true makes the row read-only through the whenTrue subscription in
   * createLocalPortWithUrl; nothing here switches it back.
   */
  private val isReadOnlyProperty: IProperty<Boolean> = Property(false)

  /**
   * Returns the mutable property itself, so callers switch the row to read-only by setting it.
   */
  fun isReadOnlyProperty(): IProperty<Boolean> = isReadOnlyProperty

  val descriptionProperty: IProperty<String> = Property("")

  // UI values
  val tooltipProperty: Property<String> = Property("")

  /**
   * Both the remote port box and the pending local port box write here, so the flag holds
   * whichever validation result arrived last.
   */
  private val myHasError: IOptProperty<Boolean> = OptProperty<Boolean>(false)

  val hasError: IOptPropertyView<Boolean>
    /**
     * Is true when currently shown data has validation errors.
     */
    get() = myHasError

  /**
   * Reloads the row only when a port replaces an earlier non-null port. The first assignment,
   * including a change from null to a port, does not trigger reset here.
   */
  init {
    forwardedPortProperty.adviseWithPrev(lifetime) { previous, next ->
      if (previous.asNullable == null) {
        return@adviseWithPrev
      }
      reset()
    }
  }

  abstract val name: String

  /**
   * Shown lowercased with its first character upper-cased, so a prefix such as "LOCAL" is
   * displayed as "Local".
   */
  abstract val targetPortPrefix: String

  /**
   * reset writes the ForwardedPort's targetPortNumber here as text.
   */
  abstract val targetPortValueProperty: IProperty<String>

  /**
   * Shown fully lowercased in the counterpart prefix column.
   */
  abstract val counterpartPortPrefix: String

  /**
   * updateStateDependentData writes the assigned socket port here when the state becomes Assigned.
   */
  abstract val counterpartPortValueProperty: IProperty<String>

  abstract val isReadOnly: Boolean

  /**
   * Receives the shared link grid and the remote port text box, so a subclass can place either one
   * in the target column.
   */
  abstract fun getTargetPortControl(
    localPortUrl: BeGrid,
    remotePortTextBox: BeTextBox,
  ): BeControl

  abstract fun getCounterpartPortControl(
    localPortUrl: BeGrid,
    remotePortTextBox: BeTextBox,
  ): BeControl

  /**
   * Does nothing while no port is set. onReset runs last, so a subclass sees the already-updated
   * port, name and description values.
   */
  fun reset() {
    val forwardedPort = forwardedPortProperty.value ?: return
    updateTargetPortValueProperty(forwardedPort)
    updateNameProperty(forwardedPort)
    updateDescriptionProperty(forwardedPort)
    onReset(forwardedPort)
  }

  /**
   * Implementation specific logic that's performed on reset
   */
  abstract fun onReset(forwardedPort: ForwardedPort)

  /**
   * Builds every control first and then picks one per requested column, in the set's iteration
   * order. A null set yields an empty list, but the controls and their subscriptions are still
   * created.
   */
  fun asLineInTable(lifetime: Lifetime, columns: Set<PortForwardingBackendControlCenterColumns>?): List<BeControl> {
    val statusIcon = lifetime.icon(statusProperty.icon)
    tooltipProperty.flowInto(lifetime, statusIcon.tooltip)
    val name = textBox(nameProperty, lifetime)
    val localPortTextWithMargin = targetPortPrefix.lowercase().replaceFirstChar { it.titlecaseChar() }
      .toRichText(SimpleTextAttributes.GRAY_ATTRIBUTES)
      .richText().withMargin(BeMarginsBuilder.margin(20, 0, 20, 0))
    val remotePortTextWithMargin = counterpartPortPrefix.lowercase()
      .toRichText(SimpleTextAttributes.GRAY_ATTRIBUTES)
      .richText().withMargin(BeMarginsBuilder.margin(20, 0, 20, 0))
    val arrow = "".toRichText(SimpleTextAttributes.GRAY_ATTRIBUTES).richText()
    // The text box is built before the grid because the grid's subscriptions need it to enable,
    // disable or replace row content.
    val remotePortValueTextBox = createRemotePortTextBox(lifetime, remotePortValueProperty)
    val localPortUrlGrid = createLocalPortWithUrl(lifetime, remotePortValueTextBox, name)
    val localPortControl = getTargetPortControl(localPortUrlGrid, remotePortValueTextBox)
    val remotePortControl = getCounterpartPortControl(localPortUrlGrid, remotePortValueTextBox)

    return columns?.map {
      when (it) {
        PortForwardingBackendControlCenterColumns.STATUS -> statusIcon
        PortForwardingBackendControlCenterColumns.TARGET_PORT_PREFIX_TEXT -> localPortTextWithMargin
        PortForwardingBackendControlCenterColumns.TARGET_PORT_VALUE -> localPortControl
        PortForwardingBackendControlCenterColumns.ARROW_TEXT -> arrow
        PortForwardingBackendControlCenterColumns.COUNTERPART_PORT_PREFIX_TEXT -> remotePortTextWithMargin
        PortForwardingBackendControlCenterColumns.COUNTERPART_PORT_VALUE -> remotePortControl
        PortForwardingBackendControlCenterColumns.NAME -> name
      }
    } ?: emptyList()
  }

  /**
   * Maps a socket state to a row status. For Assigned, the port number is written before the
   * status is set, so the status listener renders the new number. For example, Assigned with port
   * 8080 stores "8080" and gives Success.
   */
  fun updateStateDependentData(newState: ServerSocketPortState) {
    statusProperty.status.set(
      when (newState) {
        is ServerSocketPortState.Assigned -> {
          counterpartPortValueProperty.set(newState.port.toString())
          PortForwardingStatus.Success
        }

        is ServerSocketPortState.FailedToAssign -> {
          // The reason travels in the status, but updatePortStatus shows only the generic error
          // message for Error.
          PortForwardingStatus.Error(newState.reason)
        }

        is ServerSocketPortState.NotAssigned -> {
          PortForwardingStatus.Pending
        }
      }
    )
  }

  private fun updateTargetPortValueProperty(forwardedPort: ForwardedPort) {
    targetPortValueProperty.set(forwardedPort.targetPortNumber.toString())
  }

  /**
   * A null presentation name is shown as an empty string. Each call adds another write-back
   * subscription on the instance lifetime.
   */
  private fun updateNameProperty(forwardedPort: ForwardedPort) {
    nameProperty.set(forwardedPort.presentation.name ?: "")
    nameProperty.advise(lifetime) {
      forwardedPort.presentation.name = it
    }
  }

  private fun updateDescriptionProperty(forwardedPort: ForwardedPort) {
    descriptionProperty.set(forwardedPort.presentation.description ?: "")
    descriptionProperty.advise(lifetime) {
      forwardedPort.presentation.description = it
    }
  }

  /**
   * Reversed per-client ports get a link handled by the client; every other configuration gets a
   * direct link built from the remote port.
   */
  private fun createLocalUrlLink(
    lifetime: Lifetime,
    forwardedPort: ForwardedPort,
    localPortValue: String,
    remotePortValue: String
  ): BeLink {
    return if (forwardedPort.configuration.isPerClientReversedForwardedPort()) {
      createReversePortLocalUrlLink(lifetime, localPortValue)
    }
    else {
      createDirectPortLocalUrlLink(lifetime, localPortValue, remotePortValue)
    }
  }

  private fun createDirectPortLocalUrlLink(
    lifetime: Lifetime,
    localPortValue: String,
    remotePortValue: String
  ): BeLink {
    // The link text is the local port value; the target is a decoded prefix followed by the remote
    // port value.
    return link(
      localPortValue,
      lifetime,
      decodeString(
        2104722060 - (-4345).toChar().code,
        -2104722060 + (-13545).toChar().code,
        82057454859936L.toInt()
      ) + remotePortValue
    )
  }

  /**
   * For reversed forwarded ports the client side is asked to open the link in its browser.
   */
  private fun createReversePortLocalUrlLink(
    lifetime: Lifetime,
    localPortValue: String
  ): BeLink {
    // Clicking fires openUrlInBrowser on the controller session's port forwarding model, with a
    // decoded prefix followed by the local port value.
    return link(localPortValue, lifetime) {
      application.getControllerSession().getProtocol().getPortForwardingModel().openUrlInBrowser.fire(
        decodeString(-1262335170 + 17392, -1262335170 + 29039, 91064929266176L.toInt()) + localPortValue
      )
    }
  }

  /**
   * Uses the overridable remote validator; every validation result updates myHasError.
   */
  private fun createRemotePortTextBox(lifetime: Lifetime, portProperty: IProperty<String>): BeTextBox {
    val stringValidator = getRemotePortTextBoxValidator()
    val remotePortTextField = textBox(portProperty, lifetime).withValidationRule(lifetime, stringValidator)

    remotePortTextField.validationResult.advise(lifetime) { result ->
      myHasError.set(result.state != ValidationStates.validationPassed)
    }
    return remotePortTextField
  }

  protected fun createLocalPortWithUrl(
    lifetime: Lifetime,
    remotePortValueTextBox: BeTextBox,
    nameTextBox: BeTextBox
  ): BeGrid {
    // The grid starts empty; the three subscriptions below replace its single element, and the
    // latest event decides what it shows.
    val localPortWithUrlGrid = horizontalGrid {  }

    // reset runs before rendering, so the status view uses the port values taken from the current
    // ForwardedPort.
    statusProperty.status.advise(lifetime) {
      reset()
      updatePortStatus(it, remotePortValueTextBox, localPortWithUrlGrid)
    }

    forwardedPortProperty.advise(lifetime) {
      if (it != null && it.configuration.isExposedPort()) {
        // The cast throws ClassCastException unless isExposedPort holds only for UrlExposure
        // configurations. Other ports re-render the current status.
        updateRowAsExposed(it.configuration as PortConfiguration.UrlExposure, remotePortValueTextBox, localPortWithUrlGrid)
      } else {
        updatePortStatus(statusProperty.status.value, remotePortValueTextBox, localPortWithUrlGrid)
      }
    }

    // Fires when the flag becomes true and disables the row's controls, whatever status was shown
    // before.
    isReadOnlyProperty.whenTrue(lifetime) {
      updateRowAsReadonly(remotePortValueTextBox, localPortWithUrlGrid, nameTextBox)
    }

    return localPortWithUrlGrid
  }

  /**
   * Validates that [portString] is a number within the valid ports range.
   */
  protected fun validatePortString(portString: String): ValidationCheckResult {
    val key = 77216717621904L.toInt()
    // A blank or non-numeric string fails here with the first message; a number outside
    // validPortsRange fails with a message that includes the number and the range.
    val currentPortNumber = portString.toIntOrNull()
    if (currentPortNumber == null) {
      return ValidationCheckResult(
        SplitBackendBundle.message(
          decodeString(1795527930 + (-9545).toChar().code, -1795527930 - (-8108).toChar().code, key)
        ),
        states = ValidationStates.validationError
      )
    }
    else if (!isPortNumberValid(currentPortNumber)) {
      return ValidationCheckResult(
        PlatformSplitBundle.message(
          decodeString(1795527930 + (-9546).toChar().code, -1795527930 - (-27250).toChar().code, key),
          currentPortNumber,
          PortForwardingConfiguration.validPortsRange.toString()
        ),
        states = ValidationStates.validationError
      )
    }
    return ValidationCheckResult(states = ValidationStates.validationPassed)
  }

  /**
   * A blank value passes, so the local port may be left empty. Any other value must pass
   * validatePortString and must not match a port already forwarded on the frontend.
   */
  open fun getLocalPortTextBoxValidator(): (String) -> ValidationCheckResult = { portString ->
    val key = 98534247722435L.toInt()
    when {
      portString.isBlank() -> {
        ValidationCheckResult(states = ValidationStates.validationPassed)
      }
      else -> {
        val portValidationResult = validatePortString(portString)
        when {
          portValidationResult.states != ValidationStates.validationPassed -> {
            portValidationResult
          }
          else -> {
            val currentPortNumber: Int? = portString.toIntOrNull()
            if (currentPortNumber == null) {
              ValidationCheckResult(
                SplitBackendBundle.message(
                  decodeString(-891931350 - (-5037).toChar().code, -891931350 - (-23).toChar().code, key)
                ),
                states = ValidationStates.validationError
              )
            } else if (isFrontendPortAlreadyForwarded(currentPortNumber)) {
              ValidationCheckResult(
                SplitBackendBundle.message(
                  decodeString(-891931350 - (-5034).toChar().code, -892062420 + (-4417).toChar().code, key)
                ),
                states = ValidationStates.validationError
              )
            } else {
              ValidationCheckResult(states = ValidationStates.validationPassed)
            }
          }
        }
      }
    }
  }

  /**
   * Unlike the local validator, blank input fails here. toInt cannot throw at this point, because
   * passing validatePortString means the string parsed as an Int.
   */
  open fun getRemotePortTextBoxValidator(): (String) -> ValidationCheckResult = { portString ->
    val portValidationResult = validatePortString(portString)
    when {
      portValidationResult.states != ValidationStates.validationPassed -> {
        portValidationResult
      }
      isBackendPortAlreadyForwarded(portString.toInt()) -> {
        ValidationCheckResult(
          SplitBackendBundle.message(
            decodeString(
              186643680 + (-24166).toChar().code,
              186774750 - (-1270).toChar().code,
              60099664065388L.toInt()
            )
          ),
          states = ValidationStates.validationError
        )
      }
      else -> {
        ValidationCheckResult(states = ValidationStates.validationPassed)
      }
    }
  }

  abstract fun getPortToForwardOrNull(): Int?

  abstract fun getPreferedServerSocketPortNumberOrNull(): Int?

  private fun isBackendPortAlreadyForwarded(port: Int): Boolean {
    // Counts a match among the ports of the controller session's PerClientPortForwardingManager,
    // using ForwardedPortsFilter's backend filter.
    val session = application.getControllerSession()
    return ForwardedPortsFilter
      .filterBackendForwardedPorts(PerClientPortForwardingManager.getInstance(session).ports, port)
      .any()
  }

  private fun isFrontendPortAlreadyForwarded(port: Int): Boolean {
    // Same as the backend check, but uses ForwardedPortsFilter's frontend filter.
    val session = application.getControllerSession()
    return ForwardedPortsFilter
      .filterFrontendForwardedPorts(PerClientPortForwardingManager.getInstance(session).ports, port)
      .any()
  }

  private fun updateRowAsReadonly(
    remotePortValueTextBox: BeTextBox,
    localPortWithUre: BeGrid,
    name: BeTextBox
  ) {
    // The link is rebuilt only when a port is set; the three controls are disabled in every case.
    tooltipProperty.set(readOnlyTooltipText)

    forwardedPortProperty.value?.let {
      setElement(
        localPortWithUre,
        createLocalUrlLink(lifetime, it, localPortValueProperty.value, remotePortValueProperty.value)
      )
    }
    remotePortValueTextBox.enabled.set(false)
    localPortWithUre.enabled.set(false)
    name.enabled.set(false)
  }

  private fun updatePortStatus(
    status: PortForwardingStatus,
    remotePortValueTextBox: BeTextBox,
    localPortWithUrlGrid: BeGrid,
  ) {
    // These defaults remain for Success with no port, so that case shows the error icon and error
    // message.
    var statusIcon = errorIcon
    var tooltipMessage = errorTooltipMessage

    val forwardedPort = forwardedPortProperty.value

    val localPortValue = localPortValueProperty.value
    val remotePortValue = remotePortValueProperty.value

    when(status) {
      is PortForwardingStatus.Success -> {
        // Success locks the remote port box; when a port exists, its presentation icon and tooltip
        // win over the forwarded defaults.
        remotePortValueTextBox.enabled.set(false)
        if (forwardedPort != null) {
          // the port is forwarded, so a link to it replaces the editable field
          val localUrlLink = createLocalUrlLink(lifetime, forwardedPort, localPortValue, remotePortValue)
          setElement(localPortWithUrlGrid, localUrlLink)
          statusIcon = forwardedPort.presentation.icon ?: forwardedIcon
          tooltipMessage = forwardedPort.presentation.tooltip ?: forwardedStateTooltipMessage
        }
        tooltipProperty.set(tooltipMessage)
        statusProperty.icon.set(statusIcon)
        return
      }
      is PortForwardingStatus.Pending -> {
        // Pending places a new validated local port box in the grid on each call, bound to
        // localPortValueProperty on the instance lifetime.
        statusIcon = status.getDefaultIcon()
        tooltipMessage = status.getMessage(forwardedPort)

        val stringValidator = getLocalPortTextBoxValidator()
        val fixTextField = textBox(localPortValueProperty, lifetime).withValidationRule(lifetime, stringValidator)

        fixTextField.validationResult.advise(lifetime) { result ->
          myHasError.set(result.state != ValidationStates.validationPassed)
        }
        setElement(localPortWithUrlGrid, fixTextField)

        tooltipProperty.set(tooltipMessage)
        statusProperty.icon.set(statusIcon)
        return
      }
      is PortForwardingStatus.Error -> {
        statusIcon = errorIcon
        tooltipMessage = errorTooltipMessage

        // The grid shows only the generic error message, not the reason carried by the status.
        setElement(localPortWithUrlGrid, label(errorTooltipMessage))

        tooltipProperty.set(tooltipMessage)
        statusProperty.icon.set(statusIcon)
      }
    }
  }

  private fun updateRowAsExposed(
    portConfiguration: PortConfiguration.UrlExposure,
    remotePortValueTextBox: BeTextBox,
    localPortUrlGrid: BeGrid,
  ) {
    // The exposed URL becomes both the link text and its target, and the remote box and grid are
    // disabled.
    localPortValueProperty.set(portConfiguration.exposedUrl)

    val link = link(localPortValueProperty.value, lifetime, portConfiguration.exposedUrl)
    setElement(localPortUrlGrid, link)
    remotePortValueTextBox.enabled.set(false)
    localPortUrlGrid.enabled.set(false)
  }

  /**
   * Copies every valid port number of [sourcePortProperty] into [portToUpdateProperty]
   */
  protected fun advisePortValueUpdate(
    lifetime: Lifetime,
    sourcePortProperty: IProperty<String>,
    portToUpdateProperty: IProperty<String>
  ) {
    // Copies a value only if it parses to a port inside validPortsRange; non-numeric text (null)
    // and out-of-range numbers (false) both reach the else branch. For example, "8080" is copied,
    // while "abc" or an out-of-range number clears the target.
    sourcePortProperty.advise(lifetime) { value ->
      val valueToSet = when (value.toIntOrNull()?.let { isPortNumberValid(it) }) {
        true -> {
          value
        }
        else -> {
          // otherwise clear the text field
          ""
        }
      }
      portToUpdateProperty.set(valueToSet)
    }
  }

  protected fun getValidPortNumberOrNull(portString: String): Int? {
    // Returns the parsed port only when it lies in validPortsRange, otherwise null. Each debug
    // message is built, and its text decoded, only when debug logging is enabled.
    val key = 28810092881750L.toInt()
    val validPortOrNull = portString.toIntOrNull()
    if (logger.isDebugEnabled) logger.debug(decodeString(-547741530 - 7742, -547741530 - 458, key) + validPortOrNull, null)
    if (validPortOrNull == null) {
      if (logger.isDebugEnabled) logger.debug(decodeString(-547741530 - 7735, 547741530 - 23563, key) + portString, null)
      return null
    }
    else {
      val validPortNumber = Companion.isPortNumberValid(validPortOrNull)
      if (logger.isDebugEnabled) logger.debug(
        decodeString(-547741530 - 7736, -547741530 + 23724, key) + portString +
        decodeString(-547741530 - 7737, -547741530 - 4685, key) + validPortNumber,
        null
      )
      if (!validPortNumber) {
        return null
      }
    }
    if (logger.isDebugEnabled) logger.debug(decodeString(-547741530 - 7738, 547741530 + 5709, key) + validPortOrNull, null)
    return validPortOrNull
  }

  companion object {
    /**
     * Seven masks, cycled by index % 7 in unpackStrings.
     */
    private val stringMasks = intArrayOf(8, 52, 71, 92, 18, 64, 67)

    private val companionStringMasks = intArrayOf(124, 109, 69, 114, 40, 43, 76)

    /**
     * Indexed by the low byte of an encoded string's first character in decode, so it needs 256
     * entries.
     */
    private val stringKeyTable = intArrayOf(
      40, 1, 134, 153, 156, 58, 186, 157, 67, 27, 225, 3, 144, 19, 4, 164,
      149, 236, 52, 139, 85, 202, 44, 10, 167, 183, 198, 77, 64, 18, 21, 41,
      233, 184, 232, 36, 60, 56, 124, 94, 229, 130, 168, 246, 148, 51, 95, 115,
      219, 125, 50, 2, 250, 133, 89, 190, 215, 150, 173, 112, 11, 119, 9, 113,
      38, 238, 224, 169, 101, 141, 137, 29, 59, 191, 114, 227, 47, 247, 99, 91,
      235, 166, 31, 96, 142, 68, 61, 0, 111, 207, 106, 192, 102, 253, 237, 170,
      213, 26, 5, 188, 218, 12, 155, 230, 6, 240, 54, 135, 201, 248, 172, 81,
      151, 98, 196, 13, 162, 69, 200, 24, 92, 217, 105, 187, 220, 146, 118, 242,
      180, 176, 73, 17, 15, 189, 212, 223, 195, 158, 194, 8, 97, 65, 147, 197,
      42, 25, 120, 109, 78, 199, 108, 84, 79, 234, 71, 23, 245, 46, 131, 161,
      121, 66, 160, 252, 163, 20, 140, 138, 93, 86, 30, 216, 107, 177, 206, 241,
      132, 88, 55, 83, 122, 82, 203, 244, 182, 80, 243, 75, 205, 128, 116, 178,
      226, 32, 221, 72, 37, 126, 28, 249, 117, 154, 211, 254, 103, 123, 74, 152,
      127, 53, 49, 63, 57, 104, 110, 165, 14, 175, 76, 33, 90, 239, 143, 48,
      255, 70, 222, 185, 129, 159, 214, 145, 209, 179, 34, 136, 251, 35, 45, 62,
      231, 87, 39, 181, 204, 210, 22, 43, 208, 193, 100, 7, 171, 174, 16, 228
    )

    private val companionStringKeyTable = intArrayOf(
      82, 66, 121, 228, 135, 69, 166, 147, 206, 188, 17, 150, 116, 146, 185, 3,
      213, 36, 56, 140, 214, 204, 114, 224, 196, 12, 153, 14, 148, 210, 72, 64,
      117, 201, 46, 253, 231, 35, 24, 134, 238, 193, 226, 191, 77, 54, 251, 159,
      155, 167, 162, 57, 26, 115, 22, 21, 29, 151, 186, 250, 98, 45, 119, 5,
      110, 222, 240, 2, 143, 142, 15, 30, 25, 44, 34, 203, 27, 221, 79, 189,
      244, 75, 173, 118, 192, 33, 156, 241, 11, 80, 9, 73, 52, 194, 126, 113,
      177, 141, 158, 20, 171, 217, 103, 247, 129, 198, 96, 87, 195, 218, 169, 4,
      139, 91, 37, 223, 160, 246, 234, 168, 13, 0, 102, 104, 74, 53, 92, 95,
      220, 216, 154, 122, 163, 199, 58, 67, 128, 248, 10, 235, 89, 78, 50, 182,
      85, 187, 99, 245, 239, 255, 164, 249, 207, 243, 19, 123, 16, 149, 131, 86,
      71, 107, 133, 227, 144, 120, 209, 124, 236, 32, 179, 145, 90, 237, 205, 125,
      132, 43, 31, 197, 111, 174, 136, 112, 7, 65, 100, 212, 225, 38, 59, 254,
      6, 105, 28, 181, 1, 62, 60, 8, 252, 93, 229, 108, 242, 190, 42, 127,
      215, 94, 208, 152, 81, 176, 183, 165, 40, 55, 106, 68, 180, 219, 178, 232,
      47, 184, 97, 161, 51, 101, 48, 202, 109, 170, 84, 130, 172, 61, 49, 138,
      76, 137, 39, 70, 63, 18, 230, 23, 211, 200, 175, 157, 83, 233, 88, 41
    )

    /**
     * Two packed groups are concatenated, so decodeString indexes run across both groups in order.
     */
    private val encodedStrings: Array<String> =
      (unpackStrings("", 8, 104, stringMasks) + unpackStrings("", 12, 64, stringMasks)).toTypedArray()

    /**
     * One cache slot per encoded string; an index beyond the array throws.
     */
    private val decodedStrings = arrayOfNulls<String>(40)

    private val encodedCompanionStrings: Array<String> =
      unpackStrings("", 59, 70, companionStringMasks).toTypedArray()

    private val decodedCompanionStrings = arrayOfNulls<String>(3)

    private val logger: Logger = Logger.getInstance(Companion::class.java)

    private val errorIcon: Icon = AllIcons.General.BalloonError

    private val forwardedIcon: Icon = AllIcons.General.InspectionsOK

    /**
     * These are getters, so the bundle message is resolved on every access, while the decoded key
     * stays cached.
     */
    private val forwardedStateTooltipMessage
      get() = SplitBackendBundle.message(
        decodeCompanionString(-2120712600 - 15084, 2120712600 + 5581, 32381879179753L.toInt())
      )

    private val errorTooltipMessage
      get() = SplitBackendBundle.message(
        decodeCompanionString(-2094629670 + 7968, 2094629670 - 1073, 23512745574766L.toInt())
      )

    private val readOnlyTooltipText
      get() = SplitBackendBundle.message(
        decodeCompanionString(-1508484630 + (-31613).toChar().code, 1508484630 - 15627, 73342370006267L.toInt())
      )

    private fun isPortNumberValid(port: Int): Boolean {
      return port in PortForwardingConfiguration.validPortsRange
    }

    /**
     * Splits [packed] into length-prefixed chunks and unmasks each chunk with [seed] and [masks].
     */
    private fun unpackStrings(packed: String, firstLength: Int, seed: Int, masks: IntArray): List<String> {
      // The first chunk has the given length. After each chunk, the next character holds the
      // length of the following chunk. For example, with firstLength 3, characters 0 to 2 form a
      // chunk and character 3 gives the next length. Each character is XORed with seed XOR
      // masks[index % 7], and the index restarts at 0 for every chunk.
      val result = ArrayList<String>()
      var length = firstLength
      var start = 0
      while (true) {
        val chars = packed.substring(start, start + length).toCharArray()
        for (index in chars.indices) {
          chars[index] = (chars[index].code xor (seed xor masks[index % 7])).toChar()
        }
        result.add(String(chars).intern())
        val next = start + length
        // Stops once the position after the current chunk reaches the end of the packed string.
        if (next >= packed.length) {
          return result
        }
        length = packed[next].code
        start = next + 1
      }
    }

    /**
     * The cache index is the low 16 bits of first XOR key XOR a fixed constant; the seed is second
     * XOR key.
     */
    private fun decodeString(first: Int, second: Int, key: Int): String =
      decode((first xor key xor 0x2535) and 0xffff, second xor key, encodedStrings, decodedStrings, stringKeyTable)

    /**
     * Same scheme as decodeString, but with its own constant, tables and cache.
     */
    private fun decodeCompanionString(first: Int, second: Int, key: Int): String =
      decode(
        (first xor key xor 0xffff9a94.toInt()) and 0xffff,
        second xor key,
        encodedCompanionStrings,
        decodedCompanionStrings,
        companionStringKeyTable
      )

    /**
     * Decodes the string at [index] once and caches it in [decoded].
     */
    private fun decode(
      index: Int,
      seed: Int,
      encoded: Array<String>,
      decoded: Array<String?>,
      keyTable: IntArray
    ): String {
      // A cached result is returned without decoding again.
      decoded[index]?.let { return it }
      val chars = encoded[index].toCharArray()
      val tableKey = keyTable[chars[0].code and 0xff]
      // Even and odd positions each keep their own running key. The even key starts from the
      // seed's low byte and the odd key from its second byte, each minus the table value and
      // wrapped into 0..255. For example, 5 minus 10 gives 251.
      var evenKey = (seed and 0xff) - tableKey
      if (evenKey < 0) evenKey += 256
      var oddKey = ((seed and 0xffff) ushr 8) - tableKey
      if (oddKey < 0) oddKey += 256
      for (position in chars.indices) {
        if (position % 2 == 0) {
          chars[position] = (chars[position].code xor evenKey).toChar()
          // After each character, the key is rotated right by 3 within 8 bits and XORed with the
          // decoded character, masked back to 8 bits.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
        }
        else {
          chars[position] = (chars[position].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
        }
      }
      // Interned, so repeated lookups return the same instance that is stored in the cache.
      val result = String(chars).intern()
      decoded[index] = result
      return result
    }
  }
}
