// Stand-in for the host's protocol models: the account a client is logged in with.
package com.jetbrains.rd.ide.model

data class JbaUserModel(val id: String, val loginName: String?, val email: String?, val presentableName: String?)
