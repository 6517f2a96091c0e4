// Stand-in for the host IDE platform: the intentions available at the caret, by kind, with their icons.
package com.intellij.codeInsight.intention.impl

import javax.swing.Icon

class CachedIntentions {
  val errorFixes: MutableSet<IntentionActionWithTextCaching> = LinkedHashSet()
  val inspectionFixes: MutableSet<IntentionActionWithTextCaching> = LinkedHashSet()
  val intentions: MutableSet<IntentionActionWithTextCaching> = LinkedHashSet()
  val gutters: MutableSet<IntentionActionWithTextCaching> = LinkedHashSet()
  val notifications: MutableSet<IntentionActionWithTextCaching> = LinkedHashSet()
  val icons: MutableMap<IntentionActionWithTextCaching, Icon> = HashMap()

  val allActions: List<IntentionActionWithTextCaching> get() = (errorFixes + inspectionFixes + intentions + gutters + notifications).toList()

  fun getIcon(action: IntentionActionWithTextCaching): Icon? = icons[action]
}
