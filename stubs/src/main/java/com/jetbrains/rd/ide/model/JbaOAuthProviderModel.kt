// Stand-in for the host's protocol models: a login provider of the account service.
package com.jetbrains.rd.ide.model

data class JbaOAuthProviderModel(val providerId: String, val displayName: String, val iconUrl: String?, val authUrl: String)
