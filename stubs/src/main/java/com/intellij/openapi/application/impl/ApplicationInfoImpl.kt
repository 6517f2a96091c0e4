// Stand-in for the host IDE platform: facts about the running product, from system properties.
package com.intellij.openapi.application.impl

import com.intellij.openapi.application.ex.ApplicationInfoEx

class ApplicationInfoImpl private constructor() : ApplicationInfoEx() {
  val isEAP: Boolean get() = System.getProperty("idea.is.eap") == "true"
  val productCode: String get() = System.getProperty("idea.product.code", "")
  override fun getFullApplicationName(): String? = System.getProperty("idea.product.fullName")
  override fun getVersionName(): String? = System.getProperty("idea.product.versionName")
  override fun getSubscriptionFormId(): String? = System.getProperty("idea.product.subscriptionFormId")
  override fun areSubscriptionTipsAvailable(): Boolean = System.getProperty("idea.product.subscriptionTips") == "true"

  companion object {
    private val instance = ApplicationInfoImpl()
    @JvmStatic fun getShadowInstance(): ApplicationInfoImpl = instance
  }
}
