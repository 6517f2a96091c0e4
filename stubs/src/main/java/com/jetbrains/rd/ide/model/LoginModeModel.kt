// Stand-in for the host's protocol models: how a client logs in.
package com.jetbrains.rd.ide.model

enum class LoginModeModel { AUTO, BROWSER, TOKEN }
