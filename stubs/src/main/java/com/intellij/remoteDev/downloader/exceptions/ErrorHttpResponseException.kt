// Stand-in for the host IDE platform: an HTTP answer with an error status.
package com.intellij.remoteDev.downloader.exceptions

class ErrorHttpResponseException(val responseCode: Int, val presentableMessage: String) :
  Exception("HTTP $responseCode: $presentableMessage")
