// Stand-in for the host IDE platform: replaces the items of a list component while it is shown.
package com.intellij.openapi.ui

interface GenericListComponentUpdater<T> {
  fun replaceModel(data: List<T>)
  fun paintBusy(paintBusy: Boolean)
}
