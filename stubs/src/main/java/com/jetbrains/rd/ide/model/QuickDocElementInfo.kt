// Stand-in for the host's protocol models: the documentation of one element (name, location, HTML).
package com.jetbrains.rd.ide.model

data class QuickDocElementInfo(val presentableText: String, val locationText: String?, val html: String?,
                               val locationIcon: IconModel? = null) {
  constructor(presentableText: String, locationText: String?, documentation: com.intellij.platform.backend.documentation.DocumentationResult?) :
    this(presentableText, locationText, documentation?.toHtml())

  val descriptionHtml: String? get() = html
}
