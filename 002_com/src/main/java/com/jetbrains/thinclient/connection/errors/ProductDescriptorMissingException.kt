package com.jetbrains.thinclient.connection.errors

import com.intellij.platform.split.connection.H.k

/** The host's product has no descriptor on this client. */
class ProductDescriptorMissingException(val productInfo: k) : IllegalStateException("no product descriptor for ${productInfo.P()}")
