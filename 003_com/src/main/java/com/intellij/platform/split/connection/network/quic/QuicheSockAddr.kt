package com.intellij.platform.split.connection.network.quic

import com.sun.jna.Memory
import com.sun.jna.Pointer
import java.net.Inet4Address
import java.net.InetSocketAddress

/** A socket address in native memory, laid out as the C sockaddr_in / sockaddr_in6 of Linux. */
class QuicheSockAddr(address: InetSocketAddress) {
  private val memory: Memory
  val quicheSockAddr: Pointer get() = memory
  val nativeSize: Int

  init {
    val ip = address.address.address
    val v4 = address.address is Inet4Address
    nativeSize = if (v4) 16 else 28
    memory = Memory(nativeSize.toLong()).apply { clear() }
    memory.setShort(0, (if (v4) 2 else 10).toShort())
    memory.setByte(2, (address.port shr 8).toByte())
    memory.setByte(3, address.port.toByte())
    memory.write(if (v4) 4 else 8, ip, 0, ip.size)
  }

  fun size(): Int = nativeSize
}

fun InetSocketAddress.getQuicheSockAddr(): QuicheSockAddr = QuicheSockAddr(this)
