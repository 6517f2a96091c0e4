/*
 * Bridges CEF resource loading to java.net. processRequest opens a URLConnection for the request
 * URL, copies its headers, method and POST body, then tells CEF to continue. getResponseHeaders
 * reports status, headers, MIME type and length from that same connection, and readResponse copies
 * the body into CEF's buffer one chunk per call. The connection field is the only shared state, so
 * every method except cancel needs processRequest to have assigned it first.
 */
package com.jetbrains.rdserver.cef

import com.jetbrains.rd.platform.codeWithMe.cef.asByteArray
import org.cef.callback.CefCallback
import org.cef.handler.CefResourceHandler
import org.cef.misc.IntRef
import org.cef.misc.StringRef
import org.cef.network.CefRequest
import org.cef.network.CefResponse
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection

class BackendDefaultCefResourceHandler : CefResourceHandler {
  private lateinit var connection: URLConnection

  override fun processRequest(request: CefRequest, callback: CefCallback): Boolean {
    try {
      connection = URL(request.url).openConnection()

      val headerMap = HashMap<String, String>()
      request.getHeaderMap(headerMap)
      for ((key, value) in headerMap) {
        connection.setRequestProperty(key, value)
      }

      (connection as? HttpURLConnection)?.apply {
        // A 3xx response is handed back as-is, with its headers, instead of being followed here.
        instanceFollowRedirects = false
        requestMethod = request.method

        val postData = request.postData.asByteArray()
        if (postData != null) {
          // HttpURLConnection refuses to give an output stream unless doOutput is set first.
          doOutput = true
          outputStream.buffered().use { it.write(postData) }
        }
      }
    }
    catch (e: IOException) {
      LOG.debug("cannot process request to ${request.url}", e)
      return false
    }

    callback.Continue()
    return true
  }

  override fun getResponseHeaders(response: CefResponse, responseLength: IntRef, redirectUrl: StringRef) {
    for ((key, value) in connection.headerFields) {
      if (key != null) {
        response.setHeaderByName(key, value.joinToString(), true)
      }
    }

    // Non-HTTP connections report 200; a failed status read reports -1.
    val status = (connection as? HttpURLConnection)?.let {
      try {
        it.responseCode
      }
      catch (e: IOException) {
        LOG.debug("Failed to get response code", e)
        -1
      }
    } ?: 200
    response.status = status

    // For example, "text/html; charset=utf-8" becomes "text/html".
    response.mimeType = connection.contentType?.substringBefore(';')
    responseLength.set(connection.contentLength)
  }

  override fun readResponse(dataOut: ByteArray, bytesToRead: Int, bytesRead: IntRef, callback: CefCallback): Boolean {
    val readBytes = try {
      connection.getInputStream().read(dataOut, 0, bytesToRead)
    }
    catch (e: IOException) {
      LOG.debug("Failed to read response data", e)
      -1
    }

    // Returning false on end of stream (-1), on a read error or on zero bytes ends the response
    // for CEF.
    if (readBytes > 0) {
      bytesRead.set(readBytes)
      return true
    }
    else {
      return false
    }
  }

  override fun cancel() {
    // Cancel can arrive before processRequest has assigned the connection.
    if (!::connection.isInitialized) {
      return
    }
    try {
      connection.inputStream.close()
    }
    catch (e: IOException) {
      // closing failures are ignored on cancel
    }
  }
}
