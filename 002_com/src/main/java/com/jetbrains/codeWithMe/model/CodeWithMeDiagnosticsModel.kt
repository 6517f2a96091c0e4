package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.ide.model.Solution

/** The host's diagnostics for a client: the fingerprints of the host's sessions. */
class CodeWithMeDiagnosticsModel {
  val getFingerprints = RdCall<Unit, SessionFingerprints?>()
}

/** The fingerprints the host knows. */
data class SessionFingerprints(val fingerprints: List<String>?)

val Solution.codeWithMeDiagnosticsModel: CodeWithMeDiagnosticsModel
  get() = getOrCreateExtension(CodeWithMeDiagnosticsModel::class.java) { CodeWithMeDiagnosticsModel() }
