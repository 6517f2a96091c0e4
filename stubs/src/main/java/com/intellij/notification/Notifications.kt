// Stand-in for the host IDE platform: posting notifications; routers may take them, the rest are shown here.
package com.intellij.notification

import com.intellij.openapi.project.Project
import java.util.concurrent.CopyOnWriteArrayList

interface Notifications {
  object Bus {
    /** The notifications shown locally, in order (no router took them). */
    @JvmStatic val shown: MutableList<Notification> = CopyOnWriteArrayList()

    @JvmStatic @JvmOverloads fun notify(notification: Notification, project: Project? = null) {
      if (NotificationRouter.EP_NAME.extensionList.any { it.routeNotification(notification, project) }) return
      shown += notification
      System.err.println("NOTIFICATION [${notification.type}] ${notification.title}: ${notification.content}")
    }
  }
}
