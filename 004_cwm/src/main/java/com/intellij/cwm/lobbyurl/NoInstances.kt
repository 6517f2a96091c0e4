/*
 * Declares a class whose private constructor leaves no way to create instances.
 */
package com.intellij.cwm.lobbyurl

class NoInstances private constructor()
