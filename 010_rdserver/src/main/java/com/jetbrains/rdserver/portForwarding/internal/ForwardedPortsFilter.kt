/*
 * Narrows lists of ForwardedPort to those relevant to a direction or a port number, classifying
 * each port by its configuration as global, per-client direct or per-client reversed. Public entry
 * points dispatch on PortDirectionType to private extension filters, which all end in collectPorts
 * (keep every match) or firstMatchingPort (keep at most one). Every filter first reads
 * PortForwardingManagerImpl.lookupTag. When it is non-null, the dispatchers return their input
 * unchanged, while the individual filters shrink to the first port of the right kind and ignore
 * port numbers.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientDirectForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort

object ForwardedPortsFilter {
  private val logger: Logger = Logger.getInstance(ForwardedPortsFilter::class.java)

  fun List<ForwardedPort>.filterPortsByDirection(
    direction: PortDirectionType,
  ): List<ForwardedPort> {
    // A non-null tag skips direction filtering entirely, so the tag branches inside
    // filterDirectForwardedPorts and filterReverseForwardedPorts take effect only when those are
    // called directly.
    if (PortForwardingManagerImpl.lookupTag != null) return this
    return when (direction) {
      PortDirectionType.DIRECT -> filterDirectForwardedPorts()
      PortDirectionType.REVERSED -> filterReverseForwardedPorts()
    }
  }

  fun List<ForwardedPort>.filterDirectForwardedPorts(): List<ForwardedPort> {
    // With a tag set, only the first global port is kept.
    if (PortForwardingManagerImpl.lookupTag != null) return firstMatchingPort(this) { isGlobalForwardedPort(it.configuration) }
    // Global ports count as direct here. For example, [global, per-client reversed, per-client
    // direct] yields [global, per-client direct].
    return collectPorts(this) {
      isGlobalForwardedPort(it.configuration) || isPerClientDirectForwardedPort(it.configuration)
    }
  }

  fun List<ForwardedPort>.filterReverseForwardedPorts(): List<ForwardedPort> {
    // With a tag set, nothing is kept.
    if (PortForwardingManagerImpl.lookupTag != null) return emptyList()
    return collectPorts(this) {
      isPerClientReversedForwardedPort(it.configuration)
    }
  }

  fun filterForwardedPortsByTargetPortNumber(
    ports: List<ForwardedPort>,
    portDirectionType: PortDirectionType,
    targetPortNumber: Int,
  ): List<ForwardedPort> {
    // Without a tag, DIRECT compares targetPortNumber on global and per-client direct ports, and
    // REVERSED compares it on per-client reversed ports.
    if (PortForwardingManagerImpl.lookupTag != null) return ports
    return when (portDirectionType) {
      PortDirectionType.DIRECT -> ports.filterDirectPortsByTargetPortNumber(targetPortNumber)
      PortDirectionType.REVERSED -> ports.filterReversePortsByTargetPortNumber(targetPortNumber)
    }
  }

  fun filterForwardedPortsByCounterpartPortNumber(
    ports: List<ForwardedPort>,
    portDirectionType: PortDirectionType,
    counterpartPortNumber: Int,
  ): List<ForwardedPort> {
    // Same dispatch as the target-number filter, but compares counterpartPortNumber instead.
    if (PortForwardingManagerImpl.lookupTag != null) return ports
    return when (portDirectionType) {
      PortDirectionType.DIRECT -> ports.filterDirectPortsByCounterpartPortNumber(counterpartPortNumber)
      PortDirectionType.REVERSED -> ports.filterReversePortsByCounterpartPortNumber(counterpartPortNumber)
    }
  }

  // Direct ports matched by target port number, followed by reversed ports matched by counterpart port number.
  fun filterBackendForwardedPorts(ports: List<ForwardedPort>, portNumber: Int) =
    ports.filterDirectPortsByTargetPortNumber(portNumber) + ports.filterReversePortsByCounterpartPortNumber(portNumber)

  // Direct ports matched by counterpart port number, followed by reversed ports matched by target port number.
  fun filterFrontendForwardedPorts(ports: List<ForwardedPort>, portNumber: Int) =
    ports.filterDirectPortsByCounterpartPortNumber(portNumber) + ports.filterReversePortsByTargetPortNumber(portNumber)

  private fun List<ForwardedPort>.filterDirectPortsByTargetPortNumber(
    targetPortNumber: Int,
  ): List<ForwardedPort> {
    // Under a tag the number is not compared: the first global port is returned whatever its
    // targetPortNumber. filterBackendForwardedPorts does no tag check of its own, so it receives
    // this result.
    if (PortForwardingManagerImpl.lookupTag != null) return firstMatchingPort(this) { isGlobalForwardedPort(it.configuration) }
    // With targetPortNumber 8080, a global port targeting 8080 is kept and a per-client direct
    // port targeting 3000 is dropped.
    return collectPorts(this) {
      (isGlobalForwardedPort(it.configuration) || isPerClientDirectForwardedPort(it.configuration))
        && it.targetPortNumber == targetPortNumber
    }
  }

  /**
   * Used by filterFrontendForwardedPorts. With 8080, a global port with counterpart 8080 and
   * target 3000 is kept, because only the counterpart is compared.
   */
  private fun List<ForwardedPort>.filterDirectPortsByCounterpartPortNumber(
    counterpartPortNumber: Int,
  ): List<ForwardedPort> {
    if (PortForwardingManagerImpl.lookupTag != null) return firstMatchingPort(this) { isGlobalForwardedPort(it.configuration) }
    return collectPorts(this) {
      (isGlobalForwardedPort(it.configuration) || isPerClientDirectForwardedPort(it.configuration))
        && it.counterpartPortNumber == counterpartPortNumber
    }
  }

  private fun List<ForwardedPort>.filterReversePortsByTargetPortNumber(
    targetPortNumber: Int,
  ): List<ForwardedPort> {
    // Under a tag, the first per-client reversed port is returned regardless of its numbers, or an
    // empty list if none exists.
    if (PortForwardingManagerImpl.lookupTag != null) return firstMatchingPort(this) { isPerClientReversedForwardedPort(it.configuration) }
    return collectPorts(this) {
      isPerClientReversedForwardedPort(it.configuration) && it.targetPortNumber == targetPortNumber
    }
  }

  private fun List<ForwardedPort>.filterReversePortsByCounterpartPortNumber(
    counterpartPortNumber: Int,
  ): List<ForwardedPort> {
    if (PortForwardingManagerImpl.lookupTag != null) return firstMatchingPort(this) { isPerClientReversedForwardedPort(it.configuration) }
    return collectPorts(this) {
      isPerClientReversedForwardedPort(it.configuration) && it.counterpartPortNumber == counterpartPortNumber
    }
  }

  /**
   * Keeps each port for which transform returns true, preserving input order and duplicates. An
   * empty input gives an empty list.
   */
  private inline fun collectPorts(
    ports: List<ForwardedPort>,
    transform: (ForwardedPort) -> Boolean,
  ): List<ForwardedPort> = ports.mapNotNull {
    if (transform(it)) it else null
  }

  /**
   * Yields zero or one port, the earliest match in input order, so callers can handle it like a
   * collectPorts result.
   */
  private inline fun firstMatchingPort(
    ports: List<ForwardedPort>,
    predicate: (ForwardedPort) -> Boolean,
  ): List<ForwardedPort> = listOfNotNull(ports.firstOrNull(predicate))
}
