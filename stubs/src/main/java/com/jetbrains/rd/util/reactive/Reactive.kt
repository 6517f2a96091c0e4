// Stand-in for the host's protocol framework: helpers on reactive sources.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

/** Runs [action] each time the value becomes true. */
fun ISource<Boolean>.whenTrue(lifetime: Lifetime, action: (Lifetime) -> Unit) = advise(lifetime) { if (it) action(lifetime) }
