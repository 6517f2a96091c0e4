package com.intellij.platform.split.connection.wire

/** The answer a wire gets to its client's connection request. */
enum class ConfirmResult { DECLINED, USER_DECLINED, GUEST_LIMIT_REACHED, ACCEPTED, PASSWORD_REQUIRED }
