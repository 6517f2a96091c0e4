package com.jetbrains.codeWithMe.license

/** Verifies certificate chains against the given root certificates (its checks are reached by member id). */
class CertificateVerifier(val roots: List<ByteArray>)
