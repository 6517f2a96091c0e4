package com.jetbrains.rdserver.links

import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.logger
import java.util.concurrent.CopyOnWriteArrayList

/** Keeps the links under which clients reach this host, for whoever shows them. */
class LinkPublisher {
  val publishedLinks = CopyOnWriteArrayList<String>()

  fun publishLinks(vararg links: String) {
    publishedLinks.addAll(links)
    links.forEach { logger<LinkPublisher>().info(it) }
  }

  companion object {
    @JvmStatic fun getInstance(): LinkPublisher = service()
  }
}
