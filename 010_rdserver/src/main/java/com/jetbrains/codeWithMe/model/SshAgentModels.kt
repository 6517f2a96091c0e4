package com.jetbrains.codeWithMe.model

/** The local process that asked the SSH agent (as far as the IPC can tell). */
data class RequesterProcessInfo(val user: String?)

/** Asks the client's SSH agent for its identities. */
data class RequestIdentitiesArg(val requesterProcessInfo: RequesterProcessInfo?)

/** Asks the client's SSH agent to sign [data] with the key [keyBlob]. */
class SignRequestArg(val keyBlob: ByteArray, val data: ByteArray, val flags: UInt, val requesterProcessInfo: RequesterProcessInfo?,
                     val extensions: Any?)

/** An identity of an SSH agent: the public key blob and its comment. */
data class SshKeyIdentity(val keyBlob: ByteArray, val keyComment: ByteArray)

sealed class SignRequestResult
class SuccessSignRequestResult(val signature: ByteArray) : SignRequestResult()
object FailureSignRequestResult : SignRequestResult()
