// Stand-in for the host IDE platform: the kind of a notification.
package com.intellij.notification

enum class NotificationType { IDE_UPDATE, INFORMATION, WARNING, ERROR }
