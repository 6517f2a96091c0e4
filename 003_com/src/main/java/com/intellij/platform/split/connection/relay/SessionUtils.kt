/*
 * Declares a class with only a private constructor, so outside code cannot create instances.
 */
package com.intellij.platform.split.connection.relay

class SessionUtils private constructor()
