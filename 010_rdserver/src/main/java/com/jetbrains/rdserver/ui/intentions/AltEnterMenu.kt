/*
 * Turns an editor's cached intentions into a popup menu model for a remote client and serves the
 * client's execute, preview and submenu-expand requests against it. Each menu item gets a
 * process-wide integer id while it is converted, and the id is stored with its action so later
 * requests can be mapped back to it. Only top-level cached items are kept with their cached form,
 * which submenu expansion and preview fix offsets depend on. Execute and preview both hide hints,
 * check lifetime, disposal and dumb mode, then resolve the PSI file under a read action with
 * committed documents.
 */
package com.jetbrains.rdserver.ui.intentions

import com.intellij.codeInsight.hint.HintManager
import com.intellij.codeInsight.intention.CustomizableIntentionAction
import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.codeInsight.intention.IntentionActionDelegate
import com.intellij.codeInsight.intention.PriorityAction
import com.intellij.codeInsight.intention.impl.CachedIntentions
import com.intellij.codeInsight.intention.impl.IntentionActionWithTextCaching
import com.intellij.codeInsight.intention.impl.ShowIntentionActionsHandler
import com.intellij.codeInsight.intention.impl.preview.IntentionPreviewComputable
import com.intellij.codeInspection.actions.RunInspectionIntention
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.application.ReadConstraint
import com.intellij.openapi.application.constrainedReadAction
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.progress.Cancellation
import com.intellij.openapi.project.DumbService
import com.intellij.openapi.rd.util.setSuspendPreserveClientId
import com.intellij.openapi.util.Iconable
import com.intellij.psi.util.PsiUtilBase
import com.jetbrains.ide.model.popups.RdCustomizableIntentionActionProperties
import com.jetbrains.ide.model.popups.RdDefaultPopupWindowContext
import com.jetbrains.ide.model.popups.RdIntentionPreviewInfo
import com.jetbrains.ide.model.popups.RdPopupMenuItemKind
import com.jetbrains.ide.model.popups.RdPopupMenuItemPriority
import com.jetbrains.ide.model.popups.RdPopupMenuModel
import com.jetbrains.ide.model.popups.RdPopupMenuModelItem
import com.jetbrains.ide.model.popups.RdPopupMenuModelItems
import com.jetbrains.ide.model.popups.RdPopupSubmenuModel
import com.jetbrains.rd.ui.icons.toModel
import com.jetbrains.rd.ui.util.getStringPresentation
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rd.util.reactive.viewNotNull
import com.jetbrains.rdserver.toRichAttributedText
import com.jetbrains.rdserver.ui.feelLuckUi.BackendFeelLuckyUiHelper
import javax.swing.Icon

/**
 * Holds the id-to-action state for one menu. The model it returns calls back into this instance,
 * so the instance must live as long as the model's handlers can fire.
 */
class AltEnterMenu(private val session: ClientProjectSession, private val editor: Editor) {

    /**
     * Filled only by the overload that takes an IntentionActionWithTextCaching, so it has
     * top-level items only; submenu expansion and preview's fixOffset read it.
     */
    private val itemsById = mutableMapOf<Int, IntentionActionWithTextCaching>()
    /**
     * Filled by both convertItem overloads, so it covers top-level, option and child actions;
     * execute and preview look ids up here.
     */
    private val actionsById = mutableMapOf<Int, IntentionAction>()

    fun createModel(lifetime: Lifetime, cachedIntentions: CachedIntentions): RdPopupMenuModel {
        val model = RdPopupMenuModel(
            emptyList(),
            RdDefaultPopupWindowContext(),
            null,
            true,
            true)

        // Conversion assigns ids and fills both maps before the handlers below are registered and
        // before isPrepared is set.
        val rdItems = convertItems(cachedIntentions, session)
        model.items.set(RdPopupMenuModelItems(rdItems, 0, 0))
        model.executeItem.setSuspendPreserveClientId { handlerLifetime, id -> executeItem(handlerLifetime, id) }
        model.previewItem.setSuspendPreserveClientId { handlerLifetime, id -> previewItem(handlerLifetime, id) }
        // Runs for each non-null expand request; an id that is not top-level, such as a child or
        // option item, is not in itemsById and only gets logged.
        model.expandSubmenu.viewNotNull(lifetime) { submenuLifetime, request ->
            val item = itemsById[request.expandedItem]
            if (item == null) {
                LOG.debug(decrypt(-377665781, 377682391, 377665540) + request.expandedItem)
            } else {
                LOG.debug(decrypt(-377665771, -377674625, 377665540) + request.expandedItem)
                val submenu = RdPopupSubmenuModel(
                    null,
                    true,
                    true)
                // Option actions are converted again here with fresh ids, so expanding the same
                // item twice adds new entries to actionsById rather than reusing the old ones.
                submenu.items.set(RdPopupMenuModelItems(convertItems(item.optionActions, session), 0, 0))
                // The submenu shares executeItem, which works because the fresh ids were just
                // stored in actionsById.
                submenu.executeItem.setSuspendPreserveClientId { handlerLifetime, id -> executeItem(handlerLifetime, id) }
                submenu.isPrepared.set(true)

                request.submenu.set(submenu)
            }
        }
        // Set last, after items and all handlers are in place.
        model.isPrepared.set(true)
        return model
    }

    /**
     * Returns true for an unknown id, a dead lifetime or a disposed project or editor, and false
     * when the action is not usable in dumb mode or the editor has no PSI file.
     */
    private suspend fun executeItem(lifetime: Lifetime, id: Int): Boolean {
        val action = actionsById[id] ?: return true

        // Hints are hidden before any early return, so even a request that does nothing clears
        // them.
        HintManager.getInstance().hideAllHints()

        if (lifetime.isNotAlive) return true
        if (session.project.isDisposed) return true
        if (editor.isDisposed) return true
        if (!DumbService.getInstance(session.project).isUsableInCurrentContext(action)) return false

        // Waiting for committed documents keeps the PSI file in step with the editor text the
        // action will change.
        val file = constrainedReadAction(ReadConstraint.withDocumentsCommitted(session.project)) {
            PsiUtilBase.getPsiFileInEditor(this@AltEnterMenu.editor, session.project)
        } ?: return false

        val uiInteractionMarker = IntentionActionFeelLuckyUiMarker.createToken(action)
        return BackendFeelLuckyUiHelper.getInstance(session.appSession).executeWithUiInteractionMarker(uiInteractionMarker) {
            // The invocation runs in a non-cancelable section, so cancellation cannot stop it
            // partway through its edit.
            Cancellation.withNonCancelableSection().use {
                ShowIntentionActionsHandler.chooseActionAndInvoke(file, this@AltEnterMenu.editor, action, action.text)
            }
        }
    }

    /**
     * Uses the same guards as executeItem but returns null for every failure, including an unknown
     * id.
     */
    private suspend fun previewItem(lifetime: Lifetime, id: Int): RdIntentionPreviewInfo? {
        val action = actionsById[id] ?: return null

        HintManager.getInstance().hideAllHints()

        if (lifetime.isNotAlive) return null
        if (session.project.isDisposed) return null
        if (editor.isDisposed) return null
        if (!DumbService.getInstance(session.project).isUsableInCurrentContext(action)) return null

        return constrainedReadAction(ReadConstraint.withDocumentsCommitted(session.project)) {
            val psiFile = PsiUtilBase.getPsiFileInEditor(this@AltEnterMenu.editor, session.project) ?: return@constrainedReadAction null
            val cachedAction = itemsById[id]
            // Child and option actions have no cached item, so they are previewed with a fixOffset
            // of -1.
            val fixOffset = cachedAction?.fixOffset ?: -1
            val preview = IntentionPreviewComputable(session.project, action, psiFile, this@AltEnterMenu.editor, fixOffset).call()
            val info = preview.toRd()
            if (info == null) {
                // Checked first so the message string is only built when trace logging is on.
                if (LOG.isTraceEnabled) {
                    LOG.trace(decrypt(-1032025443, -1032006442, 1032025488) + preview.javaClass.simpleName +
                              decrypt(-1032025444, -1032016554, 1032025488) + preview)
                }
            }
            info
        }
    }

    /**
     * Items rejected by isSupported get no id and are never stored in either map.
     */
    private fun convertItems(cachedIntentions: CachedIntentions, session: ClientProjectSession): List<RdPopupMenuModelItem> {
        return cachedIntentions
            .allActions
            .filter { isSupported(it.action, session) }
            .map { convertItem(it, cachedIntentions.getIcon(it), cachedIntentions.getKind(it), session) }
    }

    private fun CachedIntentions.getKind(action: IntentionActionWithTextCaching): RdPopupMenuItemKind {
        // The first matching list wins, so an action that is both an error fix and an inspection
        // fix is reported as ErrorFix.
        return when {
            errorFixes.contains(action) -> RdPopupMenuItemKind.ErrorFix
            inspectionFixes.contains(action) -> RdPopupMenuItemKind.InspectionFix
            intentions.contains(action) -> RdPopupMenuItemKind.Intention
            gutters.contains(action) -> RdPopupMenuItemKind.Gutter
            notifications.contains(action) -> RdPopupMenuItemKind.Notification
            else -> RdPopupMenuItemKind.Other
        }
    }

    private fun IntentionAction.getPriority(): RdPopupMenuItemPriority? {
        // Unwrapping lets a delegate that wraps a PriorityAction report the inner action's
        // priority; any other action gets null.
        val action = IntentionActionDelegate.unwrap(this)

        return if (action is PriorityAction) {
            when ((action as PriorityAction).getPriority()) {
                PriorityAction.Priority.TOP -> RdPopupMenuItemPriority.TOP
                PriorityAction.Priority.HIGH -> RdPopupMenuItemPriority.HIGH
                PriorityAction.Priority.NORMAL -> RdPopupMenuItemPriority.NORMAL
                PriorityAction.Priority.LOW -> RdPopupMenuItemPriority.LOW
                PriorityAction.Priority.BOTTOM -> RdPopupMenuItemPriority.BOTTOM
            }
        } else {
            null
        }
    }

    private fun convertItem(item: IntentionActionWithTextCaching, icon: Icon?, kind: RdPopupMenuItemKind, session: ClientProjectSession): RdPopupMenuModelItem {
        // idCounter lives in the companion object, so ids are unique across all menus in the
        // process; the first id handed out is 1.
        val id = idCounter.incrementAndGet()

        itemsById[id] = item
        val action = item.action
        actionsById[id] = action

        return doConvertItem(action, id, icon, item.optionActions, kind, session)
    }

    /**
     * Only AnAction instances can have a registered id; ActionManager returns null when the action
     * is not registered.
     */
    private fun tryGetActionId(intention: IntentionAction): String? {
        return if (intention is AnAction) {
            ActionManager.getInstance().getId(intention)
        } else {
            null
        }
    }

    /**
     * Controller sessions keep every action; other sessions drop RunInspectionIntention.
     */
    private fun isSupported(action: IntentionAction, projectSession: ClientProjectSession): Boolean {
        if (projectSession.isController) {
            return true
        }

        return action !is RunInspectionIntention
    }

    /**
     * Used for option actions and child lists; each element is converted with no children, so
     * nesting stops one level below a top-level item.
     */
    private fun convertItems(intentions: List<IntentionAction>, session: ClientProjectSession): List<RdPopupMenuModelItem> =
        intentions
            .filter { isSupported(it, session) }
            .map { convertItem(it, emptyList(), session) }

    private fun convertItem(intention: IntentionAction, children: List<IntentionAction>, session: ClientProjectSession): RdPopupMenuModelItem {
        // Only Iconable actions get an icon here, requested with flags 0.
        val icon = (intention as? Iconable)?.getIcon(0)

        val id = idCounter.incrementAndGet()
        actionsById[id] = intention

        // These items are not put in itemsById, so they cannot be expanded and have no fixOffset
        // in preview.
        return doConvertItem(intention, id, icon, children, RdPopupMenuItemKind.Other, session)
    }

    private fun doConvertItem(intention: IntentionAction, itemId: Int, icon: Icon?, children: List<IntentionAction>, kind: RdPopupMenuItemKind, session: ClientProjectSession): RdPopupMenuModelItem {
        val customizableIntentionActionPropertiesOrNull = if (intention is CustomizableIntentionAction) {
            RdCustomizableIntentionActionProperties(
                intention.isShowIcon,
                intention.isSelectable,
                intention.isShowSubmenu,
                intention.tooltipText)
        } else {
            null
        }

        val rdIcon = icon?.toModel()
        val text = intention.text.toRichAttributedText()
        // When a shortcut set has several presentations, only the first one is shown.
        val shortcutText = IntentionActionWithTextCaching.getShortcutSet(intention)
            ?.getStringPresentation()
            ?.firstOrNull()
            ?.toRichAttributedText()
        val actionId = tryGetActionId(intention)
        // For a top-level item, children are its option actions; they are sent inline as
        // rdChildren and can also be fetched through expandSubmenu.
        val hasSubmenu = children.isNotEmpty()
        val rdChildren = convertItems(children, session)
        val priority = intention.getPriority()
        return RdPopupMenuModelItem(
            itemId,
            rdIcon,
            null,
            text,
            shortcutText,
            actionId,
            null,
            null,
            false,
            true,
            hasSubmenu,
            false,
            rdChildren,
            kind,
            priority,
            customizableIntentionActionPropertiesOrNull)
    }

    /**
     * Shared by every AltEnterMenu instance: the logger, the id counter and the masked-text
     * tables.
     */
    companion object {
        private val LOG = com.intellij.openapi.diagnostic.Logger.getInstance(AltEnterMenu::class.java)
        private val idCounter = java.util.concurrent.atomic.AtomicInteger()
        /**
         * Cycled by position modulo 7 while chunks are unmasked in init.
         */
        private val CHAR_KEYS = intArrayOf(9, 109, 68, 78, 36, 90, 110)

        private val SEED_TABLE = intArrayOf(
            120, 235, 7, 6, 35, 82, 167, 74, 138, 132,
            203, 45, 217, 93, 211, 66, 182, 188, 27, 215,
            225, 216, 116, 83, 157, 20, 118, 202, 4, 92,
            187, 169, 222, 205, 99, 214, 100, 195, 186, 133,
            96, 247, 162, 57, 21, 125, 232, 103, 226, 22,
            108, 250, 28, 144, 62, 43, 166, 85, 126, 223,
            161, 238, 234, 210, 158, 244, 168, 95, 127, 2,
            75, 154, 122, 55, 240, 94, 218, 91, 134, 47,
            239, 65, 151, 175, 201, 106, 24, 25, 113, 114,
            34, 146, 60, 107, 9, 105, 90, 14, 147, 36,
            111, 255, 163, 249, 207, 181, 8, 152, 228, 178,
            69, 196, 176, 129, 17, 86, 71, 117, 58, 84,
            241, 29, 252, 89, 23, 73, 78, 70, 231, 81,
            159, 253, 185, 42, 140, 193, 245, 227, 31, 139,
            145, 130, 172, 246, 150, 121, 63, 11, 229, 243,
            39, 190, 53, 49, 26, 13, 48, 115, 189, 102,
            204, 191, 194, 149, 141, 237, 230, 242, 177, 61,
            171, 164, 72, 254, 165, 101, 209, 137, 12, 124,
            1, 5, 110, 56, 40, 16, 68, 15, 59, 67,
            224, 33, 143, 10, 51, 148, 119, 44, 142, 174,
            233, 251, 79, 54, 46, 192, 197, 136, 135, 50,
            220, 3, 212, 112, 76, 170, 18, 64, 41, 199,
            219, 38, 77, 104, 0, 200, 19, 160, 52, 37,
            88, 248, 180, 87, 153, 184, 32, 30, 155, 109,
            97, 221, 131, 179, 98, 156, 183, 80, 128, 198,
            208, 123, 213, 173, 206, 236)

        /**
         * Both arrays have the same 20 slots and are indexed by the value decrypt derives from its
         * arguments.
         */
        private val maskedStrings: Array<String?>
        private val unmaskedStrings: Array<String?>

        init {
            // Chunks are stored in the order they are read, so a text's slot number depends on its
            // position in the sources.
            val strings = arrayOfNulls<String>(20)
            var count = 0
            var source = ""
            var length = source.length
            var chunkLength = 7
            var position = -1
            var key = 45
            var lastPart = false
            // Each chunk is prefixed by its length and xor-masked with a per-part key
            while (true) {
                position++
                val chars = source.substring(position, position + chunkLength).toCharArray()
                for (j in chars.indices) {
                    chars[j] = (chars[j].code xor (key xor CHAR_KEYS[j % 7])).toChar()
                }
                strings[count++] = String(chars).intern()
                position += chunkLength
                if (position < length) {
                    chunkLength = source[position].code
                    continue
                }
                // The loop makes two passes, one per source; lastPart marks that the second pass
                // is running, and the loop ends once it runs out of chunks.
                if (lastPart) break
                source = ""
                length = source.length
                chunkLength = 31
                position = -1
                key = 40
                lastPart = true
            }
            maskedStrings = strings
            // Starts empty and is filled lazily by decrypt.
            unmaskedStrings = arrayOfNulls(20)
        }

        // Texts are kept masked; this unmasks one on first use and caches the result
        private fun decrypt(selector: Int, salt: Int, methodKey: Int): String {
            // The slot comes from the selector, the method key and a fixed constant, keeping the
            // low 16 bits; salt plays no part in choosing it.
            val index = (selector xor methodKey xor 0xffffff1f.toInt()) and 0xffff
            // Repeat calls for the same slot return the cached interned string without running the
            // loop again.
            unmaskedStrings[index]?.let { return it }
            val chars = maskedStrings[index]!!.toCharArray()
            // The seed is chosen by the low byte of the first masked character.
            val seed = SEED_TABLE[chars[0].code and 0xff]
            val mixed = salt xor methodKey
            // Even and odd positions get separate starting keys, from the low and second bytes of
            // salt xor methodKey minus the seed, wrapped into 0..255.
            var evenKey = (mixed and 0xff) - seed
            if (evenKey < 0) evenKey += 256
            var oddKey = ((mixed and 0xffff) ushr 8) - seed
            if (oddKey < 0) oddKey += 256
            for (j in chars.indices) {
                if (j % 2 == 0) {
                    chars[j] = (chars[j].code xor evenKey).toChar()
                    // Each key is rotated right by 3 within a byte and mixed with the character
                    // just unmasked, so every character depends on the earlier ones at the same
                    // parity.
                    evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[j].code) and 0xff
                } else {
                    chars[j] = (chars[j].code xor oddKey).toChar()
                    oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[j].code) and 0xff
                }
            }
            // Interning makes repeated lookups for the same text return the same string object.
            val text = String(chars).intern()
            unmaskedStrings[index] = text
            return text
        }
    }
}
