// Stand-in for the host's fleet RPC: the messages of a call, each with its meta entries.
package fleet.rpc.core

import kotlinx.serialization.json.JsonElement

sealed class RpcMessage {
  data class CallRequest(val requestId: String, val service: String, val method: String, val args: JsonElement?,
                         val meta: Map<String, JsonElement> = emptyMap()) : RpcMessage()

  data class CallResult(val requestId: String, val result: JsonElement?, val meta: Map<String, JsonElement> = emptyMap()) : RpcMessage()
}
