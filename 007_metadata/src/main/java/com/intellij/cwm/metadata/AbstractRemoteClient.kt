package com.intellij.cwm.metadata

import com.intellij.cwm.metadata.http.requests.Request
import com.intellij.openapi.diagnostic.Logger
import com.intellij.remoteDev.downloader.exceptions.ErrorHttpResponseException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.time.Duration
import java.util.function.Supplier

/** Sends [Request]s to the lobby server as JSON over HTTP and reads their JSON answers. */
abstract class AbstractRemoteClient(private val config: ConnectionConfig) {
  abstract val uri: URI

  /** The decoded answer and the HTTP status; a status other than 2xx throws [ErrorHttpResponseException]. */
  protected inline fun <reified T> sendRequest(request: Request): Pair<T, Int> = send(request, serializer<T>())

  protected fun <T> send(request: Request, answer: KSerializer<T>): Pair<T, Int> {
    val http = HttpRequest.newBuilder(request.uri.resolve(request.path))
      .timeout(Duration.ofSeconds(30))
      .header("Content-Type", "application/json")
      .POST(HttpRequest.BodyPublishers.ofString(request.body(json)))
      .build()
    val response = client.send(http, HttpResponse.BodyHandlers.ofString())
    if (response.statusCode() !in 200..299) throw ErrorHttpResponseException(response.statusCode(), response.body())
    return json.decodeFromString(answer, response.body().ifBlank { "{}" }) to response.statusCode()
  }

  companion object {
    val logger: Supplier<Logger> = Supplier { Logger.getInstance(AbstractRemoteClient::class.java) }
    private val client: HttpClient = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build()
    val json = Json { ignoreUnknownKeys = true }
  }
}
