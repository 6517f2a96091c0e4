package com.intellij.platform.split.connection.session

/** The client's session control; it names the session logger. */
class SessionController private constructor()
