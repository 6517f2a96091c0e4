// Stand-in for the host's protocol models: asks the backend to save its settings.
package com.jetbrains.rd.ide.model

data class RdSaveSettingsRequest(val forceSavingAllSettings: Boolean, val forceExecuteImmediately: Boolean) : RdRequest()
