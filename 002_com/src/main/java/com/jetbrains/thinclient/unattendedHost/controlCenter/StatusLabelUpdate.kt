package com.jetbrains.thinclient.unattendedHost.controlCenter

/** A new state for the host label's status: its kind and its message. */
data class StatusLabelUpdate(val type: StatusType, val message: String?) {
  enum class StatusType { NONE, INFO, WARNING, ERROR }
}
