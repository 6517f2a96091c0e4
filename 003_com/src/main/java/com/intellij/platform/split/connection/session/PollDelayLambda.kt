/*
 * Each call suspends the calling coroutine for the poll interval, which is read fresh from
 * TimingSettings every time.
 */
package com.intellij.platform.split.connection.session

import com.intellij.platform.split.connection.core.settings.timing.TimingSettings
import kotlinx.coroutines.delay

private class PollDelayLambda {
  suspend operator fun invoke() = delay(TimingSettings.getInstance().pollInterval())
}
