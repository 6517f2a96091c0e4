// Stand-in for the host's fleet RPC client: a call's causality was not satisfied in time.
package fleet.rpc.client

class RpcCausalityTimeout(message: String, cause: Throwable) : RuntimeException(message, cause)
