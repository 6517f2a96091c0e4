/*
 * Exposes one client session's account login, license and agreement operations to backend code.
 * Each suspend method packs its arguments into a model params object, awaits the matching remote
 * call with startSuspending and converts the reply with fromModel. The two properties are views
 * mapped from the model's jbaAuthData property, so they follow its changes. Callers get instances
 * through getInstance for a session.
 */
package com.jetbrains.rdserver.jba

import com.intellij.ide.gdpr.Version
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.intellij.ui.JBAccountInfoService
import com.jetbrains.rd.ide.model.GetLicensesParams
import com.jetbrains.rd.ide.model.IssueTrialLicenseParams
import com.jetbrains.rd.ide.model.JbaInfoModel
import com.jetbrains.rd.ide.model.LoginParams
import com.jetbrains.rd.ide.model.RecordAgreementAcceptanceParams
import com.jetbrains.rd.ide.model.jbaInfoModel
import com.jetbrains.rd.platform.codeWithMe.jba.fromModel
import com.jetbrains.rd.platform.codeWithMe.jba.toModel
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.map
import com.jetbrains.rdserver.core.protocol

class BackendJbaInfoModelHost(private val session: ClientAppSession) {
  /**
   * Read anew from the session protocol on every access; nothing is cached in a field.
   */
  private val jbaInfoModel: JbaInfoModel
    get() = session.protocol.jbaInfoModel

  /**
   * Null when either the auth data or its user is null; otherwise the user is converted with
   * fromModel.
   */
  val userData: IPropertyView<JBAccountInfoService.JBAData?> = jbaInfoModel.jbaAuthData.map { jbaAuthData ->
    val user = jbaAuthData?.jbaUser
    if (user == null) null else fromModel(user)
  }

  /**
   * Null whenever no auth data is present.
   */
  val idToken: IPropertyView<String?> = jbaInfoModel.jbaAuthData.map { jbaAuthData ->
    jbaAuthData?.idToken
  }

  suspend fun getServiceConfiguration(): JBAccountInfoService.JbaServiceConfiguration {
    return fromModel(
      jbaInfoModel.getServiceConfiguration.startSuspending(Unit)
    )
  }

  suspend fun performLogin(
    loginMode: JBAccountInfoService.LoginMode,
    authProviderId: String?
  ): JBAccountInfoService.LoginResult {
    val params = LoginParams(toModel(loginMode), authProviderId)
    return fromModel(jbaInfoModel.performLogin.startSuspending(params))
  }

  suspend fun getAvailableLicenses(productCode: String): JBAccountInfoService.LicenseListResult {
    val params = GetLicensesParams(productCode)
    return fromModel(jbaInfoModel.getAvailableLicenses.startSuspending(params))
  }

  suspend fun issueTrialLicense(
    productCode: String,
    consentOptions: List<String>
  ): JBAccountInfoService.LicenseListResult {
    // The constructor takes consent options before product code, the reverse of this method's
    // parameter order.
    val params = IssueTrialLicenseParams(consentOptions, productCode)
    return fromModel(jbaInfoModel.issueTrialLicense.startSuspending(params))
  }

  suspend fun dryRunIssueTrialLicense(productCode: String): JBAccountInfoService.LicenseListResult {
    val params = GetLicensesParams(productCode)
    // The dry run sends only the product code, reusing the license-list params type, to a separate
    // remote call.
    return fromModel(jbaInfoModel.issueTrialLicenseDryRun.startSuspending(params))
  }

  suspend fun recordAgreementAcceptance(
    productCode: String,
    documentName: String,
    acceptedVersion: Version
  ): JBAccountInfoService.AgreementAcceptanceResult {
    // The model carries the version as text, produced by toString.
    val versionString = acceptedVersion.toString()
    val params = RecordAgreementAcceptanceParams(productCode, documentName, versionString)
    return fromModel(jbaInfoModel.recordAgreementAcceptance.startSuspending(params))
  }

  companion object {
    fun getInstance(session: ClientAppSession): BackendJbaInfoModelHost {
      // Looked up among the session's services rather than constructed here.
      return session.service<BackendJbaInfoModelHost>()
    }
  }
}
