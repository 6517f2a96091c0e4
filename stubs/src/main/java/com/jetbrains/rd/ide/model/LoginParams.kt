// Stand-in for the host's protocol models: a login request.
package com.jetbrains.rd.ide.model

data class LoginParams(val loginMode: LoginModeModel, val authProviderId: String?)
