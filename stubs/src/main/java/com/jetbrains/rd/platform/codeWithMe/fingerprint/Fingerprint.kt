// Stand-in for the host remote-dev platform: the fingerprint of one client-host session.
package com.jetbrains.rd.platform.codeWithMe.fingerprint

open class Fingerprint(val fingerprint: String)
