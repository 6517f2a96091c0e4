// Stand-in for the host remote-dev platform: converts account data between the protocol models and the account-service API.
package com.jetbrains.rd.platform.codeWithMe.jba

import com.intellij.ui.JBAccountInfoService
import com.jetbrains.rd.ide.model.AgreementAcceptanceResultModel
import com.jetbrains.rd.ide.model.JbaLicenseModel
import com.jetbrains.rd.ide.model.JbaServiceConfigurationModel
import com.jetbrains.rd.ide.model.JbaUserModel
import com.jetbrains.rd.ide.model.LicenseListResultModel
import com.jetbrains.rd.ide.model.LoginModeModel
import com.jetbrains.rd.ide.model.LoginResultModel
import java.time.Instant

fun fromModel(model: JbaUserModel): JBAccountInfoService.JBAData =
  JBAccountInfoService.JBAData(model.id, model.loginName, model.email, model.presentableName)

fun fromModel(model: JbaServiceConfigurationModel): JBAccountInfoService.JbaServiceConfiguration =
  JBAccountInfoService.JbaServiceConfiguration(model.authorizeUrl, model.loginFormUrl, model.publicKey,
    model.oauthProviders.map { JBAccountInfoService.JbaOAuthProvider(it.providerId, it.displayName, it.iconUrl, it.authUrl) })

fun fromModel(model: LoginResultModel): JBAccountInfoService.LoginResult =
  model.user?.let { JBAccountInfoService.LoginResult.LoginSuccessful(fromModel(it)) }
  ?: JBAccountInfoService.LoginResult.LoginFailed(model.errorMessage ?: "login failed")

fun fromModel(model: JbaLicenseModel): JBAccountInfoService.JbaLicense =
  JBAccountInfoService.JbaLicense(model.licenseId, model.title, JBAccountInfoService.LicenseKind.valueOf(model.kind),
    JBAccountInfoService.LicenseeType.valueOf(model.licenseeType), JBAccountInfoService.LicensePack.valueOf(model.pack),
    model.version, model.expiresOnMillis?.let(Instant::ofEpochMilli))

fun fromModel(model: LicenseListResultModel): JBAccountInfoService.LicenseListResult = when {
  model.licenses != null -> JBAccountInfoService.LicenseListResult.LicenseList(model.licenses!!.map(::fromModel))
  model.loginRequired -> JBAccountInfoService.LicenseListResult.LoginRequired()
  else -> JBAccountInfoService.LicenseListResult.RequestFailed(model.errorMessage)
}

fun fromModel(model: AgreementAcceptanceResultModel): JBAccountInfoService.AgreementAcceptanceResult =
  model.errorMessage?.let { JBAccountInfoService.AgreementAcceptanceResult.Failure(it) }
  ?: JBAccountInfoService.AgreementAcceptanceResult.Success()

fun toModel(mode: JBAccountInfoService.LoginMode): LoginModeModel = LoginModeModel.valueOf(mode.name)
