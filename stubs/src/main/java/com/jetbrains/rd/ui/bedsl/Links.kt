// Stand-in for the host's UI DSL: links on a client.
package com.jetbrains.rd.ui.bedsl

import com.jetbrains.ide.model.uiautomation.BeLink
import com.jetbrains.rd.util.lifetime.Lifetime

/** A link that opens [url]. */
fun link(text: String, lifetime: Lifetime, url: String): BeLink = BeLink(url).also { it.text.set(text) }

/** A link that runs [action] when clicked. */
fun link(text: String, lifetime: Lifetime, action: () -> Unit): BeLink =
  BeLink().also { link -> link.text.set(text); link.clicked.advise(lifetime) { action() } }
