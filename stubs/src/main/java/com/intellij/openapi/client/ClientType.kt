// Stand-in for the host IDE platform: the role of a client session.
package com.intellij.openapi.client

enum class ClientType { LOCAL, CONTROLLER, GUEST }
