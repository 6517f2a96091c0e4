// Stand-in for the host's protocol models: a client's account and its id token.
package com.jetbrains.rd.ide.model

data class JbaAuthData(val jbaUser: JbaUserModel?, val idToken: String?)
