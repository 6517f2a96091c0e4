package com.jetbrains.codeWithMe.connection

import kotlinx.serialization.Serializable

/**
 * Describes the product allowing you to check if two clients can connect to the same host and collaborate on a shared project.
 */
@Serializable
data class ProductDescriptor(
  /**
   * Name of the product.
   */
  val productName: String,

  /**
   * Product build number.
   */
  val buildNumber: String,

  /**
   * URL of the client.
   */
  @Deprecated(message = "Do not use, only compatibleClientUrl defines a unique ID for client", level = DeprecationLevel.ERROR)
  val clientUrl: String,

  /**
   * Platform URL.
   */
  val platformUrl: String?,

  /**
   * URL of the JRE.
   */
  @Deprecated(message = "Do not use, only compatibleJreUrl defines a unique ID for jre", level = DeprecationLevel.ERROR)
  val jreUrl: String?,

  /**
   * Set of modules.
   */
  val modules: Set<ModuleInfo>,

  /**
   * List of plugins.
   */
  val plugins: List<PluginInfo>? = null,

  /**
   * Vendor name.
   */
  val vendor: String? = null,

  val revision: String? = null
) {
  companion object {
    /**
     * Compatible projection of [ProductDescriptor.clientUrl]
     */
    @Suppress("DEPRECATION_ERROR")
    fun compatibleClientUrl(productInfo: ProductDescriptor) =
      Regex("""https://downloads\.example/backend/(.*)\.json""").matchEntire(productInfo.clientUrl)?.groupValues?.getOrNull(
        1)

    /**
     * Compatible projection of [ProductDescriptor.jreUrl]
     */
    @Suppress("DEPRECATION_ERROR")
    fun compatibleJreUrl(productInfo: ProductDescriptor) =
      Regex("""https://downloads\.example/(jbr/[^.]+)\.(?:zip|tar\.gz)""").matchEntire(productInfo.jreUrl ?: "")?.groupValues?.getOrNull(1)
  }
}
