// Stand-in for the host's protocol models: whether recording an agreement worked (no error).
package com.jetbrains.rd.ide.model

data class AgreementAcceptanceResultModel(val errorMessage: String?)
