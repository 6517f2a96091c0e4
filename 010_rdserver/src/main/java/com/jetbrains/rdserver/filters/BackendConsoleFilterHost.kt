/*
 * Runs the IDE's console and stack-trace filters on the backend over text the client sends, and
 * answers with highlight or hyperlink models. When the service starts, bindWithModel registers two
 * protocol handlers. applyFilter computes models for a text. navigate recomputes them to find the
 * clicked hyperlink and opens it. Both handlers run calculateItems in a non-blocking read action
 * that expires with the service lifetime, and createModel converts each result item. Ids come from
 * the shared idCounter, so navigation depends on the client sending back a hyperlink it was given.
 */
package com.jetbrains.rdserver.filters

import com.intellij.execution.filters.CompositeFilter
import com.intellij.execution.filters.ConsoleFilterProvider
import com.intellij.execution.filters.Filter
import com.intellij.execution.impl.EditorHyperlinkSupport
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.ReadAction
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.editor.colors.CodeInsightColors
import com.intellij.openapi.editor.colors.EditorColorsManager
import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.editor.impl.DocumentImpl
import com.intellij.openapi.rd.util.launchOnUi
import com.intellij.unscramble.AnalyzeStacktraceUtil
import com.intellij.util.concurrency.AppExecutorUtil
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.FilterHighlighterModel
import com.jetbrains.rd.ide.model.FilterHighlighterModelBase
import com.jetbrains.rd.ide.model.FilterHyperlinkModel
import com.jetbrains.rd.ide.model.FilterKind
import com.jetbrains.rd.ide.model.filterProviderModel
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rdserver.core.protocolModel
import com.jetbrains.rdserver.daemon.BackendHighlighterRegistrationsHost
import com.jetbrains.rdserver.daemon.toModel

class BackendConsoleFilterHost(private val session: ClientProjectSession) : LifetimedService() {
  companion object {
    private val LOG = logger<BackendConsoleFilterHost>()
    // String table of this class; its packed literal is withheld, so a lookup throws
    private val encodedStrings: Array<String?> by lazy { arrayOf("".substring(0, 40)) }
    private fun decryptString(id: Int, mask: Int, key: Int): String = encodedStrings[(id xor key) and 0xffff]!!
  }

  /**
   * Source of the ids that applyFilter hands out; it is only ever incremented, so one service
   * instance keeps issuing new ids across requests.
   */
  private var idCounter = 0L

  init {
    // Binding happens on the UI thread and is scoped to serviceLifetime, so both handlers are
    // dropped when the service is disposed.
    serviceLifetime.launchOnUi {
      bindWithModel()
    }
  }

  private fun bindWithModel() {
    val filterProviderModel = session.protocolModel.filterProviderModel
    filterProviderModel.navigate.advise(serviceLifetime) { context ->
      ReadAction
        .nonBlocking<Filter.ResultItem?> {
          // Nothing from applyFilter is stored, so items are rebuilt from the same text and kind.
          // Each one is modelled with the clicked hyperlink's id, so the match depends on the
          // remaining fields (kind, key, properties and offsets) agreeing.
          calculateItems(context.text, context.filterKind)
            .firstOrNull { createModel(it, context.hyperlink.id) == context.hyperlink }
        }
        .expireWhen { serviceLifetime.isNotAlive }
        .withDocumentsCommitted(session.project)
        .finishOnUiThread(ModalityState.any()) { item ->
          item?.hyperlinkInfo?.navigate(session.project)
        }
        .submit(AppExecutorUtil.getAppExecutorService())
    }
    filterProviderModel.applyFilter.set { _, context ->
      val task = RdTask<List<FilterHighlighterModelBase>>()
      ReadAction
        .nonBlocking {
          // An exception in any filter is logged and answered with an empty list instead of
          // failing the task.
          task.set(runCatching { calculateItems(context.text, context.filterKind).mapNotNull { createModel(it, idCounter++) } }.getOrLogException(LOG) ?: emptyList())
        }
        .expireWhen { serviceLifetime.isNotAlive }
        .withDocumentsCommitted(session.project)
        .submit(AppExecutorUtil.getAppExecutorService())
      // The task is returned at once and completed later by the background read action.
      task
    }
  }

  private fun calculateItems(text: String, filterKind: FilterKind): MutableList<Filter.ResultItem> {
    // The text is wrapped in a read-only document so that filters get offsets and line lookups
    // without being able to change it.
    val editor = DocumentImpl(text, true)
    editor.setReadOnly(true)

    val filter = createFilter(filterKind)
    val resultItems = mutableListOf<Filter.ResultItem>()

    for (i in 0..<editor.lineCount) {
      val startOffset = editor.getLineStartOffset(i)
      val line = EditorHyperlinkSupport.getLineText(editor, i, true)
      // The second argument is the document offset just past this line. For example, a 5-character
      // line starting at offset 10 gives 15, so item offsets are absolute within the whole text.
      val result = filter.applyFilter(line, startOffset + line.length)
      if (result != null) {
        resultItems.addAll(result.resultItems)
      }
    }
    if (!filter.shouldRunHeavy()) return resultItems
    filter.applyHeavyFilter(editor, 0, 0) {
      resultItems.addAll(it.resultItems)
    }
    return resultItems
  }

  private fun createFilter(filterKind: FilterKind): CompositeFilter {
    val project = session.project
    // All enables both groups; stack-trace extensions are placed before the console providers'
    // default filters in the composite.
    val isStackTraceFilter = filterKind == FilterKind.StackTrace || filterKind == FilterKind.All
    val isConsoleFilter = filterKind == FilterKind.Console || filterKind == FilterKind.All

    val filters: List<Filter> =
      (if (isStackTraceFilter) AnalyzeStacktraceUtil.EP_NAME.getExtensions(project) else emptyList()) +
      (if (isConsoleFilter) {
        ConsoleFilterProvider.FILTER_PROVIDERS.extensionList.flatMap { provider ->
          provider.getDefaultFilters(project).toList()
        }
      }
      else emptyList())

    return CompositeFilter(project, filters)
  }

  private fun createModel(item: Filter.ResultItem, id: Long): FilterHighlighterModelBase? {
    val editorColorsManager = EditorColorsManager.getInstance()
    val scheme = editorColorsManager.globalScheme
    val key: TextAttributesKey? = when {
      // Followed-hyperlink attributes take precedence; otherwise the key is recovered from the
      // global scheme and may be null.
      item.followedHyperlinkAttributes != null -> {
        CodeInsightColors.FOLLOWED_HYPERLINK_ATTRIBUTES
      }
      else -> {
        scheme.tryRecoverKey(item.highlightAttributes)
      }
    }

    val info = item.hyperlinkInfo
    // A plain highlight has nothing to show without a key, so such an item is dropped.
    if (info == null) {
      if (key == null) {
        LOG.warn(decryptString(-224653980 - 5777, -224653980 + -(-32139).toChar().code, 99338073924096L.toInt()) + item.highlightAttributes)
        return null
      }

      val properties = BackendHighlighterRegistrationsHost.createDefaultProperties(key)

      return FilterHighlighterModel(
        key.toModel(),
        id,
        properties,
        item.highlightStartOffset,
        item.highlightEndOffset,
      )
    }

    // This lets the client know whether the link takes part in next/previous occurrence
    // navigation.
    val includeInOccurenceNavigation = info.includeInOccurenceNavigation()
    // A hyperlink always gets a key, falling back to the standard hyperlink attributes.
    val resolvedKey = key ?: CodeInsightColors.HYPERLINK_ATTRIBUTES
    val keyModel = resolvedKey.toModel()
    val properties = BackendHighlighterRegistrationsHost.createDefaultProperties(resolvedKey)
    return FilterHyperlinkModel(
      includeInOccurenceNavigation,
      keyModel,
      id,
      properties,
      item.highlightStartOffset,
      item.highlightEndOffset,
    )
  }
}
