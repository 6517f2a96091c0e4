// Stand-in for the host's client layer: the breadcrumb session of an editor's text control.
package com.jetbrains.rd.ide.editor

import com.jetbrains.rd.ide.model.CrumbSession
import com.jetbrains.rd.ide.model.TextControlModel
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

private class CrumbsSessionProperty : Property<CrumbSession?>(null)

fun TextControlModel.getCrumbsSession(): IProperty<CrumbSession?>? =
  getOrCreateExtension(CrumbsSessionProperty::class.java) { CrumbsSessionProperty() }
