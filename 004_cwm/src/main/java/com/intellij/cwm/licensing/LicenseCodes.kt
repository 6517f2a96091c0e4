package com.intellij.cwm.licensing

import com.intellij.openapi.application.impl.ApplicationInfoImpl

/** The product codes a licence for this plug-in may be held under. */
object LicenseCodes {
  fun candidateCodes(): List<String> = listOf(ApplicationInfoImpl.getShadowInstance().productCode)
}
