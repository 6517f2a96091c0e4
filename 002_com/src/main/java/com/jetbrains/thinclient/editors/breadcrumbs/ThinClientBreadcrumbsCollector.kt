package com.jetbrains.thinclient.editors.breadcrumbs

import com.intellij.openapi.editor.Editor
import com.jetbrains.rd.platform.util.userData
import com.jetbrains.rd.util.lifetime.Lifetime

private var Editor.crumbLifetime by userData<Lifetime>()

/** Collects an editor's breadcrumbs from the backend. */
class ThinClientBreadcrumbsCollector {
  /** One breadcrumb of a project's editor, as the backend sent it. */
  class RdCrumb(val project: com.intellij.openapi.project.Project)
}
