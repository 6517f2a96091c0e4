package com.intellij.cwm.metadata.http.requests

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import java.net.URI

/** A lobby request: the [path] it is posted to under [uri], and its JSON body. */
abstract class Request(val uri: URI, val path: String) {
  abstract fun body(json: Json): String
}

/** A request whose body is [payload] in JSON. */
abstract class PayloadRequest<P>(uri: URI, path: String, private val payload: P, private val serializer: KSerializer<P>) : Request(uri, path) {
  override fun body(json: Json) = json.encodeToString(serializer, payload)
}

/** An answer with nothing in it. */
@Serializable
class EmptyResponse
