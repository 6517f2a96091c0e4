package com.intellij.cwm.service

/** Names the log category of the project sessions. */
class CwmSessionManager private constructor()
