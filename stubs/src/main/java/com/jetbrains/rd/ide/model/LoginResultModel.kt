// Stand-in for the host's protocol models: the outcome of a login: the user, or an error.
package com.jetbrains.rd.ide.model

data class LoginResultModel(val user: JbaUserModel?, val errorMessage: String?)
