package com.jetbrains.codeWithMe.license

/** A licence key as the stamp carries it (its checks are reached by member id). */
class LicenseKey(val data: String)
