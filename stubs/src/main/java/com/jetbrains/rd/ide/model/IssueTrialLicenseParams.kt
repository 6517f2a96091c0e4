// Stand-in for the host's protocol models: a request for a trial licence.
package com.jetbrains.rd.ide.model

data class IssueTrialLicenseParams(val consentOptions: List<String>, val productCode: String)
