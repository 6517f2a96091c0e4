// Stand-in for the host IDE platform: reads every META-INF/plugin.xml on the class path, the way the
// platform learns of a plug-in's starters, services, extensions, listeners and actions.
package com.intellij.ide.plugins

import org.w3c.dom.Element
import javax.xml.parsers.DocumentBuilderFactory

/** One `<tag attr=...>` registration; [qualifiedName] is `namespace.tag` for extensions. */
class Registration(val qualifiedName: String, val attributes: Map<String, String>, val loader: ClassLoader) {
  operator fun get(name: String): String? = attributes[name]

  /** The class the registration names, by the attribute names the platform uses. */
  val implementationClass: String?
    get() = attributes["implementation"] ?: attributes["implementationClass"] ?: attributes["instance"]
            ?: attributes["serviceImplementation"] ?: attributes["class"]

  fun loadClass(name: String): Class<*> = Class.forName(name, true, loader)
}

object PluginDescriptors {
  private val ids = ArrayList<String>()
  private val loaded: List<Registration> by lazy { load(PluginDescriptors::class.java.classLoader) }

  /** The ids of the loaded plug-ins. */
  @JvmStatic fun pluginIds(): List<String> { loaded; return ids }

  /** All registrations, extensions as `namespace.tag`, others as `listener:application`, `action`, .... */
  @JvmStatic fun all(): List<Registration> = loaded

  @JvmStatic fun extensions(qualifiedName: String): List<Registration> = loaded.filter { it.qualifiedName == qualifiedName }

  private fun load(loader: ClassLoader): List<Registration> {
    val result = ArrayList<Registration>()
    for (url in loader.getResources("META-INF/plugin.xml")) {
      val root = url.openStream().use {
        DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(it).documentElement
      }
      root.childElements().firstOrNull { it.tagName == "id" }?.let { ids += it.textContent.trim() }
      for (section in root.childElements()) {
        when (section.tagName) {
          "extensions" -> {
            val ns = section.getAttribute("defaultExtensionNs").ifEmpty { "com.intellij" }
            section.childElements().forEach { result += Registration("$ns.${it.tagName}", it.attributeMap(), loader) }
          }
          "applicationListeners" -> section.childElements().forEach { result += Registration("listener:application", it.attributeMap(), loader) }
          "projectListeners" -> section.childElements().forEach { result += Registration("listener:project", it.attributeMap(), loader) }
          "actions" -> section.childElements().forEach { result += Registration(it.tagName, it.attributeMap(), loader) }
        }
      }
    }
    return result
  }

  private fun Element.childElements(): List<Element> =
    (0 until childNodes.length).map { childNodes.item(it) }.filterIsInstance<Element>()

  private fun Element.attributeMap(): Map<String, String> =
    (0 until attributes.length).associate { attributes.item(it).nodeName to attributes.item(it).nodeValue }
}
