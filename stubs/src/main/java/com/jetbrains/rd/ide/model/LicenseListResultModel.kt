// Stand-in for the host's protocol models: the licences of an account, or why there are none.
package com.jetbrains.rd.ide.model

data class LicenseListResultModel(val licenses: List<JbaLicenseModel>?, val loginRequired: Boolean, val errorMessage: String?)
