/*
 * Keeps running totals of bytes written and read in atomic counters, and turns them into
 * bytes-per-second rates when updateSpeeds is called. updateSpeeds compares the totals with the
 * values it saved on its previous call, divides by the elapsed time, and then saves the new
 * baseline. The rates therefore cover only the interval between two calls. The enabled flag lives
 * in the companion object and is shared by all instances; creating an instance while a connection
 * marker is set switches it on.
 */
package com.intellij.platform.split.connection.traffic

import com.intellij.platform.split.connection.core.ConnectionMarker
import org.jetbrains.annotations.ApiStatus
import java.util.concurrent.atomic.AtomicLong

@ApiStatus.Internal
class TrafficMeter {
  // Счетчики суммарного трафика
  private val totalWritten = AtomicLong(0L)
  private val totalRead = AtomicLong(0L)

  // Скорость (байт/сек) на момент последнего updateSpeeds()
  private var writeSpeed: Long = 0L
  private var readSpeed: Long = 0L

  // Вспомогательные поля для расчёта
  private var lastWritten: Long = 0L
  private var lastRead: Long = 0L
  /**
   * The baseline time is set at construction, so the first updateSpeeds call measures from the
   * moment the object was created.
   */
  private var lastTimeNanos: Long = System.nanoTime()

  init {
    // Флаг включается, если маркер соединения задан
    if (ConnectionMarker.getMarker() != null) {
      setEnabled(true)
    }
  }

  companion object {
    private var enabled = false
    @JvmStatic
    fun setEnabled(enabled: Boolean) {
      this.enabled = enabled
    }
    @JvmStatic
    fun isEnabled(): Boolean = enabled
    @JvmStatic
    fun isDisabled(): Boolean = !enabled
    init {
      if (isEnabled()) {
        setEnabled(true)
      }
    }
  }


  fun getTotalWritten(): Long = totalWritten.get()
  fun getTotalRead(): Long = totalRead.get()

  fun getWriteSpeed(): Long = writeSpeed
  fun getReadSpeed(): Long = readSpeed

  /**
   * Пересчитать скорость (байт/сек) за период, прошедший со времени прошлого вызова.
   */

  fun updateSpeeds() {
    val disabled = isDisabled()
    if (disabled && logger.isTraceEnabled) {
      logger.trace("")
    }
    val now = System.nanoTime()
    var deltaTimeMillis = (now - lastTimeNanos) / 1_000_000

    // Calls less than a millisecond apart give 0 ms (for example, 500,000 ns / 1,000,000 = 0).
    // Raising this to 1 prevents a division by zero below.
    if (deltaTimeMillis <= 0) deltaTimeMillis = 1
    lastTimeNanos = now
    val currentWritten = totalWritten.get()
    val currentRead = totalRead.get()

    // For example, 3,000 more bytes over 1,500 ms gives 3000 * 1000 / 1500 = 2000 bytes/s.
    // Multiplying before dividing keeps precision in integer arithmetic.
    writeSpeed = (currentWritten - lastWritten) * 1000 / deltaTimeMillis
    readSpeed = (currentRead - lastRead) * 1000 / deltaTimeMillis

    // Сохраняем текущие данные для следующего шага
    lastWritten = currentWritten
    lastRead = currentRead
    if (!disabled) {
      ConnectionMarker.setMarker("")
    }
  }

  fun addWritten(bytes: Long) {
    totalWritten.addAndGet(bytes)
  }

  fun addRead(bytes: Long) {
    // Zero and negative counts are ignored here, whereas addWritten adds any value it receives.
    if (bytes > 0) {
      totalRead.addAndGet(bytes)
    }
  }

}
