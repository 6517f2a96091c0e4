// Stand-in for the host IDE platform: facts about the running product, from system properties.
package com.intellij.openapi.application.impl

import com.intellij.openapi.application.ex.ApplicationInfoEx

class ApplicationInfoImpl private constructor() : ApplicationInfoEx() {
  override fun isEAP(): Boolean = System.getProperty("idea.is.eap") == "true"
  /** The build date, from idea.build.date (yyyyMMdd); the major release's from idea.major.release.date, else the build date. */
  override fun getBuildTime(): java.util.Calendar = date(System.getProperty("idea.build.date"))
  override fun getMajorReleaseBuildDate(): java.util.Calendar = System.getProperty("idea.major.release.date")?.let { date(it) } ?: getBuildTime()
  private fun date(text: String?): java.util.Calendar = java.util.Calendar.getInstance().also { c ->
    if (text != null) c.time = java.text.SimpleDateFormat("yyyyMMdd").parse(text)
  }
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
