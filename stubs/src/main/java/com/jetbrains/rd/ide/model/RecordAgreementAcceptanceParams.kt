// Stand-in for the host's protocol models: a user agreement accepted in some version.
package com.jetbrains.rd.ide.model

data class RecordAgreementAcceptanceParams(val productCode: String, val documentName: String, val acceptedVersion: String)
