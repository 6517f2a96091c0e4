// Stand-in for the host IDE platform: a panel that shows a loading label until its content is loaded.
package com.intellij.ui.components

import com.intellij.openapi.Disposable
import java.awt.BorderLayout
import java.awt.LayoutManager
import javax.swing.JLabel
import javax.swing.JPanel

class JBLoadingPanel(layout: LayoutManager?, parent: Disposable) : JPanel(BorderLayout()) {
  val contentPanel = JPanel(layout ?: BorderLayout())
  private val loadingLabel = JLabel("Loading...")

  var isLoading: Boolean = false
    private set

  init {
    super.add(contentPanel, BorderLayout.CENTER)
  }

  fun startLoading() {
    isLoading = true
    super.add(loadingLabel, BorderLayout.NORTH)
    revalidate()
  }

  fun stopLoading() {
    isLoading = false
    super.remove(loadingLabel)
    revalidate()
  }

  override fun add(comp: java.awt.Component, constraints: Any?) = contentPanel.add(comp, constraints)
}
