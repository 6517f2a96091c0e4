/*
 * Declares the traffic package's top-level logger, registered under the TrafficMeter class.
 */
package com.intellij.platform.split.connection.traffic

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.logger

val logger: Logger = logger<TrafficMeter>()
