package com.jetbrains.thinclient

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rdclient.client.getFrontendSessionOrNull

/** The client's session with the host, or null while not connected. */
fun getFrontendAppSessionOrNull(): ClientAppSession? = ApplicationManager.getApplication().getFrontendSessionOrNull()
