// Stand-in for the host remote-dev platform: reads a browser request's body.
package com.jetbrains.rd.platform.codeWithMe.cef

import org.cef.network.CefPostData

/** All bytes of the body's elements, in order; null without a body. */
fun CefPostData?.asByteArray(): ByteArray? =
  this?.elements?.fold(ByteArray(0)) { acc, bytes -> acc + bytes }
