package com.jetbrains.rdserver

import com.intellij.ide.gdpr.Version
import com.intellij.ui.JBAccountInfoService
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.AgreementAcceptanceResultModel
import com.jetbrains.rd.ide.model.JbaAuthData
import com.jetbrains.rd.ide.model.JbaLicenseModel
import com.jetbrains.rd.ide.model.JbaUserModel
import com.jetbrains.rd.ide.model.LicenseListResultModel
import com.jetbrains.rd.ide.model.RecordAgreementAcceptanceParams
import com.jetbrains.rd.ide.model.jbaInfoModel
import com.jetbrains.rdserver.jba.BackendJbaInfoModelHost
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Test

class JbaInfoModelHostTest {
  @Test
  fun `account calls are forwarded to the client`() = RemoteClient("guest-jba").use { client ->
    val model = client.protocol.jbaInfoModel
    val host = BackendJbaInfoModelHost.getInstance(client.appSession)
    model.jbaAuthData.set(JbaAuthData(JbaUserModel("u1", "login", "e@x", "User"), "token"))
    assertEquals("login", host.userData.value?.loginName)
    assertEquals("token", host.idToken.value)

    model.getAvailableLicenses.set { _, request ->
      RdTask.fromResult(LicenseListResultModel(listOf(JbaLicenseModel("L1", request.productCode, "TRIAL", "INDIVIDUAL", "NONE", "1", null)), false, null))
    }
    var recorded: RecordAgreementAcceptanceParams? = null
    model.recordAgreementAcceptance.set { _, request -> recorded = request; RdTask.fromResult(AgreementAcceptanceResultModel("denied")) }
    runBlocking {
      val licenses = host.getAvailableLicenses("IIU") as JBAccountInfoService.LicenseListResult.LicenseList
      assertEquals(listOf("IIU"), licenses.licenses.map { it.title })
      assertEquals(JBAccountInfoService.LicenseKind.TRIAL, licenses.licenses.single().licenseKind)
      val result = host.recordAgreementAcceptance("IIU", "eua", Version(2, 1))
      assertEquals("denied", assertInstanceOf(JBAccountInfoService.AgreementAcceptanceResult.Failure::class.java, result).errorMessage)
    }
    assertEquals(RecordAgreementAcceptanceParams("IIU", "eua", "2.1"), recorded)
  }
}
