// Stand-in for the host IDE platform: the status-bar progress panel; its balloons are marked with a client property.
package com.intellij.openapi.wm.impl.status

object InfoAndProgressPanel {
  const val FAKE_BALLOON = "InfoAndProgressPanel.fakeBalloon"
}
