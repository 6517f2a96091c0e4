// Stand-in for the host's protocol models: a request for the licences of a product.
package com.jetbrains.rd.ide.model

data class GetLicensesParams(val productCode: String)
