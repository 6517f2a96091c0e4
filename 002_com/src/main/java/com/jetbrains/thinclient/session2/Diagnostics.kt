package com.jetbrains.thinclient.session2

/** Collects the diagnostic reports of client sessions. */
object Diagnostics {
  private val reports = mutableListOf<Array<String?>>()

  fun strings(): List<Array<String?>> = synchronized(reports) { reports.toList() }

  fun report(values: Array<String?>) { synchronized(reports) { reports += values } }
}
