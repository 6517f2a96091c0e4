// Stand-in for the host's protocol models: one licence of an account (kind, licensee type and pack by name).
package com.jetbrains.rd.ide.model

data class JbaLicenseModel(val licenseId: String, val title: String, val kind: String, val licenseeType: String, val pack: String, val version: String?, val expiresOnMillis: Long?)
