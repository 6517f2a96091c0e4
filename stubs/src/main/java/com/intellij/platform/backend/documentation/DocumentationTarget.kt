// Stand-in for the host IDE platform: something documentation can be shown for.
package com.intellij.platform.backend.documentation

import com.intellij.model.Pointer
import com.intellij.platform.backend.presentation.TargetPresentation

interface DocumentationTarget {
  fun createPointer(): Pointer<out DocumentationTarget>
  fun computePresentation(): TargetPresentation
  /** The documentation of the target, if any. */
  fun computeDocumentation(): DocumentationResult? = null
}
