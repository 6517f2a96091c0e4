// Stand-in for the host's protocol models: where the account service is.
package com.jetbrains.rd.ide.model

data class JbaServiceConfigurationModel(val authorizeUrl: String, val loginFormUrl: String, val publicKey: String?, val oauthProviders: List<JbaOAuthProviderModel>)
