// Stand-in for the host IDE platform: an extension point whose extensions come from the descriptors.
package com.intellij.openapi.extensions

import com.intellij.ide.plugins.PluginDescriptors
import com.intellij.ide.plugins.Registration
import java.util.concurrent.ConcurrentHashMap

open class ExtensionPointName<T : Any>(val name: String) {
  val extensionList: List<T>
    @Suppress("UNCHECKED_CAST")
    get() = cache.getOrPut(name) { PluginDescriptors.extensions(name).map { instantiate(it) } } as List<T>

  val extensions: Array<Any> get() = extensionList.toTypedArray<Any>()

  fun getExtensions(): List<T> = extensionList

  fun findFirstSafe(predicate: (T) -> Boolean): T? = extensionList.firstOrNull(predicate)


  companion object {
    private val cache = ConcurrentHashMap<String, List<Any>>()

    @JvmStatic fun <T : Any> create(name: String): ExtensionPointName<T> = ExtensionPointName(name)

    /** Makes the object a registration names: a Kotlin `object` is used as it is. */
    @JvmStatic fun instantiate(registration: Registration): Any {
      val cls = registration.loadClass(registration.implementationClass!!)
      cls.declaredFields.firstOrNull { it.name == "INSTANCE" && it.type == cls }?.let { return it.get(null) }
      return cls.getDeclaredConstructor().also { it.isAccessible = true }.newInstance()
    }
  }
}
