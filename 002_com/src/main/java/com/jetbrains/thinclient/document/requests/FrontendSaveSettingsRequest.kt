package com.jetbrains.thinclient.document.requests

import com.jetbrains.rd.ide.model.RdRequest
import com.jetbrains.rd.ide.model.RdSaveSettingsRequest
import com.jetbrains.rdclient.requests.FrontendSimpleRequest

class FrontendSaveSettingsRequest(private val forceSavingAllSettings: Boolean, private val forceExecuteImmediately: Boolean) :
  FrontendSimpleRequest() {
  override fun createModel(): RdRequest = RdSaveSettingsRequest(forceSavingAllSettings, forceExecuteImmediately)
  override fun debugDescription(): String =
    "FrontendSaveSettingsRequest(forceSavingAllSettings=$forceSavingAllSettings, forceExecuteImmediately=$forceExecuteImmediately)"
}
