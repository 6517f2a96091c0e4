// Stand-in for the host IDE platform: gives data of a component by data id.
package com.intellij.openapi.actionSystem

fun interface DataProvider {
  fun getData(dataId: String): Any?
}
