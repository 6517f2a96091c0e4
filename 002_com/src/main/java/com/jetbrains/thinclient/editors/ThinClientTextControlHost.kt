package com.jetbrains.thinclient.editors

import com.intellij.openapi.diagnostic.Logger

private val logger = Logger.getInstance(ThinClientTextControlHost::class.java)

/** The client side of the editors bound to backend text controls. */
class ThinClientTextControlHost
