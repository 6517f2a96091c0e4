package com.intellij.platform.split.connection.H

import java.util.Date

/** What a host tells a connection about its product: the values the client's licence sessions are made from. */
class k(
  private val code: String,
  private val pluginLicensed: Boolean,
  private val plugins: List<Plugin>,
  private val date: Date?,
  private val type: Int,
  private val name: String,
  private val address: String,
) {
  /** One plug-in of the host's product. */
  class Plugin(private val name: String, private val id: String, private val kind: String?) {
    fun V(): String = name
    fun n(): String = id
    fun Q(): String? = kind
  }

  fun P(): String = code
  fun V(): List<Plugin> = plugins
  /** Whether the product's plug-ins are licensed on their own. */
  fun V_1(): Boolean = pluginLicensed
  fun V_2(): Date? = date
  fun H(): Int = type
  fun H_1(): String = name
  fun C(): String = address
}
