// Stand-in for the host's fleet RPC client: sees each outgoing call and each result; the descriptors register them.
package fleet.rpc.client

import com.intellij.openapi.extensions.ExtensionPointName
import fleet.rpc.core.RpcMessage

interface RpcInterceptor {
  suspend fun interceptCallRequest(request: RpcMessage.CallRequest): RpcMessage.CallRequest = request

  suspend fun interceptCallResult(displayName: String, result: RpcMessage.CallResult) {}

  companion object {
    @JvmField val EP_NAME = ExtensionPointName<RpcInterceptor>("com.intellij.platform.rpc.interceptor")
  }
}
