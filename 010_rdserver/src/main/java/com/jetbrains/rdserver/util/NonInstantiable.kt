package com.jetbrains.rdserver.util

/**
 * Class that cannot be instantiated from outside.
 */
class NonInstantiable private constructor()
