/*
 * Turns the cached results of an action update session into frontend models: action presentations,
 * group children and inline actions, returned together as a Triple. Separators, empty actions,
 * CompositeIdWrapperGroup instances and frontend-only actions are skipped, and each remaining
 * action gets an id from BackendActionIdProvider, then its merge id, then DynamicActionsIdHolder.
 * Groups whose children were cached without a presentation get one computed concurrently after the
 * visit. When a target group is given, the result is checked and gaps are logged as errors. Cache
 * keys and log texts come from decodeString, which fills a per-index cache on first use.
 */
package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.EmptyAction
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.Separator
import com.intellij.openapi.actionSystem.ex.ActionUtil
import com.intellij.openapi.actionSystem.impl.SuspendingUpdateSession
import com.intellij.openapi.actionSystem.impl.SuspendingUpdateSessionInternal
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehavior
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehaviorSpecification
import com.intellij.openapi.actionSystem.remoting.ActionWithMergeId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.ComponentManagerEx
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.Key
import com.jetbrains.rd.actions.DynamicActionsIdHolder
import com.jetbrains.rd.actions.toModel
import com.jetbrains.rd.ide.model.ActionIdAndPresentationModel
import com.jetbrains.rd.ide.model.GroupIdAndChildrenModel
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

// Per-character masks used when splitting the encoded string blobs
private val STRING_MASKS = intArrayOf(38, 77, 105, 110, 114, 30, 84)

// Key shifts selected by the first character of an encoded string
private val KEY_SHIFTS = intArrayOf(
  236, 165, 225, 152, 26, 239, 52, 244, 36, 170, 192, 201, 191, 178, 54, 159,
  119, 187, 143, 53, 232, 23, 217, 127, 207, 70, 175, 215, 149, 254, 116, 167,
  179, 59, 28, 203, 125, 135, 9, 210, 41, 117, 141, 38, 7, 103, 126, 150,
  230, 33, 214, 206, 12, 99, 71, 246, 252, 43, 50, 233, 158, 124, 231, 8,
  114, 208, 120, 199, 253, 66, 241, 74, 61, 98, 14, 87, 55, 30, 197, 245,
  47, 189, 46, 130, 248, 109, 228, 44, 198, 177, 154, 160, 17, 163, 166, 144,
  186, 48, 68, 64, 56, 220, 234, 86, 121, 195, 60, 39, 112, 161, 123, 111,
  196, 168, 255, 34, 169, 58, 67, 0, 129, 57, 19, 90, 101, 243, 82, 85,
  180, 113, 115, 249, 211, 128, 49, 20, 142, 188, 122, 139, 91, 118, 185, 16,
  63, 240, 106, 226, 237, 209, 183, 212, 102, 76, 222, 27, 15, 72, 131, 105,
  251, 80, 202, 162, 171, 176, 92, 107, 133, 137, 224, 24, 140, 108, 204, 18,
  4, 11, 229, 29, 22, 3, 156, 45, 69, 235, 1, 75, 96, 190, 84, 174,
  134, 155, 77, 173, 242, 83, 146, 32, 218, 35, 145, 205, 227, 238, 147, 193,
  51, 153, 31, 25, 216, 73, 164, 221, 95, 81, 148, 62, 100, 104, 213, 78,
  182, 6, 200, 37, 151, 247, 136, 223, 13, 88, 2, 97, 172, 93, 194, 184,
  138, 181, 219, 21, 5, 94, 40, 89, 10, 110, 42, 157, 65, 79, 132, 250,
)

// Encoded string table; entries are decoded on first use by decodeString
private val encodedStrings: Array<String?> = run {
  // Holds 17 entries filled by two readEncodedStrings calls; the second starts at the index the
  // first one returns, so the two blobs fill consecutive slots.
  val strings = arrayOfNulls<String>(17)
  val next = readEncodedStrings("", 87, 70, strings, 0)
  readEncodedStrings("", 26, 93, strings, next)
  strings
}

/**
 * Same size and indexing as encodedStrings; a slot stays null until decodeString first resolves
 * that index.
 */
private val decodedStrings = arrayOfNulls<String>(17)

/**
 * Key whose stored value is a list of actions; its name is taken from the decoded string table.
 */
val CompositeIdWrapperGroupKey: Key<List<AnAction>> = Key.create<List<AnAction>>(decodeString(-326688884, 326681655, -326690498))

/**
 * Returns presentations, children and inline actions in that order; the presentation list is
 * extended after the cache visit, so it can hold more entries than the visit produced.
 */
suspend fun dumpUpdateSessionCaches(
  updateSession: SuspendingUpdateSession,
  session: ClientAppSession,
  converter: BackendActionConverter,
  options: BackendActionConverter.Options,
  targetGroup: ActionGroup?,
): Triple<MutableList<ActionIdAndPresentationModel>, MutableList<GroupIdAndChildrenModel>, MutableList<GroupIdAndChildrenModel>> {
  // Only consulted when neither the id provider nor a merge id yields an id.
  val holder = (session as ComponentManagerEx).getServiceAsync(DynamicActionsIdHolder::class.java)
  // Records ids that already received a presentation so the later pass does not compute a second
  // one for the same group.
  val presentationIds = HashSet<String>()
  // Maps a group id back to its action; used by the presentation pass below and by
  // checkResultForTargetGroup.
  val childrenIds = HashMap<String, AnAction>()
  val presentations = mutableListOf<ActionIdAndPresentationModel>()
  val children = mutableListOf<GroupIdAndChildrenModel>()
  val inlineActions = mutableListOf<GroupIdAndChildrenModel>()

  (updateSession as SuspendingUpdateSessionInternal).visitCaches { action, key, value ->
    when {
      action is Separator || action is EmptyAction || action is CompositeIdWrapperGroup -> return@visitCaches // Skip
      (action as? ActionRemoteBehaviorSpecification)?.getBehavior() == ActionRemoteBehavior.FrontendOnly -> return@visitCaches // skip

      else -> {
        // The first non-null source wins; e.g. an action with no provider id but a merge id uses
        // the merge id and never reaches the holder.
        val id = BackendActionIdProvider.getId(action, session)
                 ?: (action as? ActionWithMergeId)?.mergeId
                 ?: holder.getOrCreateId(action)

        // Cache entries whose key matches neither decoded string are ignored.
        when (key) {
          decodeString(-262837020, 262842383, -262837678) -> {
            val presentation = value as Presentation
            val presentationModel = presentation.toModel(action)
            presentations += ActionIdAndPresentationModel(id, presentationModel)
            presentationIds += id
            (presentation.getClientProperty(ActionUtil.INLINE_ACTIONS) as? List<AnAction>)?.let {
              val actionsModels = it.mapNotNullTo(mutableListOf()) { action -> converter.createModel(action, options) }
              inlineActions += GroupIdAndChildrenModel(id, actionsModels)
            }
          }

          // Frontend-only children are filtered out here as well, and so is any child for which
          // createModel returns null, so a group can end up with an empty child list.
          decodeString(-262837021, 262858332, -262837678) -> {
            val actions = value as List<AnAction>
            val actionsModels = actions.mapNotNullTo(mutableListOf()) { action ->
              if ((action as? ActionRemoteBehaviorSpecification)?.getBehavior() == ActionRemoteBehavior.FrontendOnly) {
                null
              }
              else {
                converter.createModel(action, options)
              }
            }
            children += GroupIdAndChildrenModel(id, actionsModels)
            // If two cached groups resolve to the same id, the later action replaces the earlier
            // one in this map while both child entries stay in the list.
            childrenIds[id] = action
          }
        }
      }
    }
  }


  // coroutineScope returns only after every async block completes, so all added presentations are
  // present before the target check runs.
  coroutineScope {
    children.filter { !presentationIds.contains(it.id) }.map { groupModel ->
      async {
        // Every entry in children was added together with a childrenIds entry under the same id,
        // so this lookup finds an action.
        val action = childrenIds[groupModel.id]!!
        val presentation = updateSession.presentationEx(action)
        val presentationModel = presentation.toModel(action)
        return@async ActionIdAndPresentationModel(groupModel.id, presentationModel)
      }
    }.awaitAll().toCollection(presentations)
  }

  // The consistency check runs only when a target group was requested.
  targetGroup?.let{
    checkResultForTargetGroup(it,session, presentations, children, childrenIds)
  }

  return Triple(presentations, children, inlineActions)
}

/**
 * Only logs; it never alters the lists it receives.
 */
private fun checkResultForTargetGroup(
  targetGroup: ActionGroup,
  session: ClientAppSession,
  presentations: List<ActionIdAndPresentationModel>,
  children: List<GroupIdAndChildrenModel>,
  childrenMap: HashMap<String, AnAction>,
) {
  // An entirely empty result is reported with the target's class name and id, using the wrapper's
  // own id when the target is a composite wrapper.
  if(presentations.isEmpty() && children.isEmpty()) {
    val idFromTargetAction = (targetGroup as? CompositeIdWrapperGroup)?.id
                             ?: BackendActionIdProvider.getId(targetGroup, session)
    LOG.error("${decodeString(686509564, 686515901, 686508866)}${targetGroup.javaClass.name}${decodeString(686509563, 686493388, 686508866)}$idFromTargetAction")

  } else {
    // A composite wrapper is checked through each wrapped action; any other target is checked
    // alone.
    val actionsToCheck =
      (targetGroup as? CompositeIdWrapperGroup)?.actions ?: listOf(targetGroup)
    // Only groups are expected to have children entries, so non-group actions are never reported
    // as missing.
    val missingIds = actionsToCheck.asSequence()
      .filterIsInstance<ActionGroup>()
      .mapNotNull {
        val id = BackendActionIdProvider.getId(it, session)
        if(childrenMap[id] == null) id else null
      }
      .joinToString(decodeString(686509561, 686511330, 686508866))
    // Nothing is logged when every checked group has a children entry.
    if(missingIds.isNotEmpty()) LOG.error("${decodeString(686509560, 686508764, 686508866)}$missingIds")
  }
}

// Splits an encoded blob into length-prefixed chunks and unmasks each of them
private fun readEncodedStrings(blob: String, firstLength: Int, xorKey: Int, target: Array<String?>, start: Int): Int {
  // Chunks are laid out back to back; after a chunk of length n at position p, the char at p + n
  // gives the next length and the next chunk begins at p + n + 1.
  var next = start
  var position = 0
  var length = firstLength
  while (true) {
    val chars = blob.substring(position, position + length).toCharArray()
    for (j in chars.indices) {
      // Each char is XORed with xorKey combined with a mask chosen by its position modulo 7, so
      // positions 0 and 7 share the same mask.
      chars[j] = (chars[j].code xor (xorKey xor STRING_MASKS[j % 7])).toChar()
    }
    target[next++] = String(chars).intern()
    position += length
    // Returns the next free slot so a following call can continue filling the same array.
    if (position >= blob.length) return next
    length = blob[position].code
    position++
  }
}

private fun decodeString(indexKey: Int, charKey: Int, seed: Int): String {
  // Only the low 16 bits of the combined keys select the table slot.
  val index = (indexKey xor seed xor 0x6bd) and 0xffff
  decodedStrings[index]?.let { return it }
  val chars = encodedStrings[index]!!.toCharArray()
  // The shift is chosen by the low byte of the first encoded char.
  val shift = KEY_SHIFTS[chars[0].code and 0xff]
  val keys = charKey xor seed
  // The low byte and the second byte of charKey xor seed each lose the shift and wrap into 0..255;
  // e.g. 10 - 30 gives -20, which becomes 236.
  var evenKey = (keys and 0xff) - shift
  if (evenKey < 0) evenKey += 256
  var oddKey = ((keys and 0xffff) ushr 8) - shift
  if (oddKey < 0) oddKey += 256
  // Even and odd positions keep separate running keys; after each use the key is rotated right by
  // 3 bits within a byte (1 becomes 32) and mixed with the char just decoded, so each char depends
  // on the previous decoded char of the same parity.
  for (j in chars.indices) {
    if (j % 2 == 0) {
      chars[j] = (chars[j].code xor evenKey).toChar()
      evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
    }
    else {
      chars[j] = (chars[j].code xor oddKey).toChar()
      oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
    }
  }
  val decoded = String(chars).intern()
  // Later calls with the same index return this cached value without decoding again.
  decodedStrings[index] = decoded
  return decoded
}

/**
 * Logger shared by the error reports in checkResultForTargetGroup.
 */
private val LOG = Logger.getInstance(BackendAsyncActionHost::class.java)
