package com.intellij.platform.split.connection.relay.notification

/** A session notification is the relay frame of that kind. */
typealias Notification = com.intellij.platform.split.connection.transport.relay.frames.Notification
