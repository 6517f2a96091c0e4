package com.jetbrains.codeWithMe.connection

import kotlinx.serialization.json.Json
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class ProductDescriptorTest {
  private fun descriptor(clientUrl: String, jreUrl: String?) = Json.decodeFromString<ProductDescriptor>(
    """{"productName":"P","buildNumber":"1.2","clientUrl":"$clientUrl","platformUrl":null,
       "jreUrl":${jreUrl?.let { "\"$it\"" }},"modules":[{"name":"m"}]}""")

  @Test
  fun `compatible client and jre urls are the ids inside the download urls`() {
    val d = descriptor("https://downloads.example/backend/client-1.2.json", "https://downloads.example/jbr/jbr-21-linux-x64.tar.gz")
    assertEquals("client-1.2", ProductDescriptor.compatibleClientUrl(d))
    assertEquals("jbr/jbr-21-linux-x64", ProductDescriptor.compatibleJreUrl(d))
    assertEquals(setOf(ModuleInfo("m")), d.modules)
  }

  @Test
  fun `other urls and a missing jre give no id`() {
    val d = descriptor("https://elsewhere.example/backend/client.json", null)
    assertNull(ProductDescriptor.compatibleClientUrl(d))
    assertNull(ProductDescriptor.compatibleJreUrl(d))
  }
}
