package com.intellij.platform.split.connection.wire

import com.jetbrains.rd.util.reactive.IPropertyView

/** One transport connection of a client (a client may come over several). */
interface Wire {
  /** What carries the wire's frames; its channel says whether the client proved who it is. */
  interface Codec {
    fun channel(): Channel?
  }

  interface Channel {
    fun isConfirmed(): Boolean
  }

  fun id(): String
  fun status(): IPropertyView<WireStatus>
  fun codec(): Codec?
}
