package com.jetbrains.rdserver

import com.intellij.openapi.extensions.ExtensionPointName
import com.sun.net.httpserver.HttpServer
import org.cef.callback.CefCallback
import org.cef.handler.CefResourceHandler
import org.cef.misc.IntRef
import org.cef.misc.StringRef
import org.cef.network.CefPostData
import org.cef.network.CefRequest
import org.cef.network.CefResponse
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress

class CefResourceHandlerTest {
  @Test
  fun `request goes out, headers and bytes come back`() {
    val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    server.createContext("/echo") { ex ->
      val body = "${ex.requestMethod} ${ex.requestHeaders.getFirst("X-Test")} ".toByteArray() + ex.requestBody.readBytes()
      ex.responseHeaders.add("Content-Type", "text/plain; charset=utf-8")
      ex.responseHeaders.add("X-Reply", "yes")
      ex.sendResponseHeaders(201, body.size.toLong())
      ex.responseBody.use { it.write(body) }
    }
    server.start()
    try {
      val handler = ExtensionPointName<CefResourceHandler>("com.intellij.cefResourceHandler").extensionList.single()
      val request = CefRequest.create().apply {
        url = "http://127.0.0.1:${server.address.port}/echo"
        method = "POST"
        setHeaderByName("X-Test", "t1", true)
        postData = CefPostData.create().apply { addElement("ab".toByteArray()); addElement("cd".toByteArray()) }
      }
      var continued = false
      val callback = object : CefCallback {
        override fun Continue() { continued = true }
        override fun cancel() {}
      }
      assertTrue(handler.processRequest(request, callback))
      assertTrue(continued)

      val response = CefResponse.create()
      val length = IntRef()
      handler.getResponseHeaders(response, length, StringRef())
      assertEquals(201, response.status)
      assertEquals("text/plain", response.mimeType)
      assertEquals("yes", response.getHeaderByName("X-Reply"))

      val out = ByteArrayOutputStream()
      val buffer = ByteArray(3)
      val read = IntRef()
      while (handler.readResponse(buffer, buffer.size, read, callback)) out.write(buffer, 0, read.get())
      assertEquals("POST t1 abcd", out.toString())
      assertEquals(out.size(), length.get())
    }
    finally {
      server.stop(0)
    }
  }
}
