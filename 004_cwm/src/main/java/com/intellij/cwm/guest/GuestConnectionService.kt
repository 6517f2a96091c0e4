/*
 * Reports a guest's connect and disconnect in a shared project session to two places: the
 * lifecycle usage logger and a per-join-link session info collector. onConnect stores the
 * connection, its info, the join link session id and the collector in fields. It then uses an IO
 * coroutine to stamp the start time and run reportConnected followed by handleConnect.
 * onDisconnect reads those same fields, so it needs an earlier onConnect on the same instance; it
 * computes the elapsed time and runs handleDisconnect and then reportDisconnected in a child
 * background coroutine. Log messages come from a companion table of packed strings that
 * decryptString decodes once per slot and caches.
 */
package com.intellij.cwm.guest

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.service.CwmProjectService
import com.intellij.cwm.licensing.JoinLinkData2
import com.intellij.cwm.service.usage.ClientIdentity2
import com.intellij.cwm.service.usage.ConnectionSessionInfo
import com.intellij.cwm.plugin.following.FollowMeManager
import com.intellij.cwm.plugin.join.BackendJoinLinkManager
import com.intellij.cwm.plugin.join.withExponentialRetry
import com.intellij.cwm.plugin.permissions.CwmSharedPermissionManager
import com.intellij.cwm.plugin.permissions.toStatisticsData
import com.intellij.ide.plugins.PluginManagerCore
import com.intellij.idea.AppMode
import com.intellij.openapi.application.ex.ApplicationManagerEx
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.rd.util.launchChildBackground
import com.intellij.platform.split.connection.TransportType
import com.intellij.platform.split.connection.client.ClientConnection
import com.intellij.platform.split.connection.client.LocalConnectionState
import com.intellij.platform.split.connection.client.remote.RemoteClientConnection
import com.intellij.platform.split.connection.client.transport.info.ConnectionInfo
import com.jetbrains.codeWithMe.client.ClientPeerInfo
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rdserver.connection.ClientConnectionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds per-session state between onConnect and onDisconnect; scope runs the reporting coroutines,
 * and session supplies the project and client id used for every lookup.
 */
class GuestConnectionService(
  private val session: ClientProjectSession,
  private val scope: CoroutineScope
) : LifetimedService() {

  /**
   * Taken from the client manager at connect time. onDisconnect dereferences it with !!, so
   * calling onDisconnect before onConnect throws; handleDisconnect reads it for peer metadata.
   */
  private var clientConnection: ClientConnection? = null
  /**
   * Set from clientConnection.info in onConnect or through setConnectionInfo. reportConnected
   * needs it non-null through !! inside its try; handleDisconnect logs an error and returns when
   * it is null.
   */
  private var connectionInfo: ConnectionInfo? = null
  /**
   * Starts at construction time and is reset inside the connect coroutine, so the disconnect
   * duration is measured from when that coroutine ran, not from the onConnect call itself.
   */
  private var connectedAtMillis: Long = System.currentTimeMillis()
  /**
   * Join link session id captured at connect; if it is still null at disconnect, onDisconnect logs
   * an error and reports nothing.
   */
  private var currentSessionId: String? = null
  /**
   * Null when the join link is not a JoinLinkData2 or has no identity; both notify methods then
   * skip the collector call.
   */
  private var usageCollector: ConnectionSessionInfo? = null

  /**
   * Replacing the value after onConnect changes what reportConnected and handleDisconnect report,
   * since both read this field rather than the live connection.
   */
  fun getConnectionInfo(): ConnectionInfo? = connectionInfo
  fun setConnectionInfo(value: ConnectionInfo?) { connectionInfo = value }

  /**
   * Must run before onDisconnect. The controller is cast to ClientConnectionManager, so a
   * controller of another type throws here before any field is set.
   */
  fun onConnect() {
    val key = 123099768903330L
    val cwm = CwmProjectService.getInstance(session.project)
    val controller = cwm.sessionController
    val clientState = (controller as ClientConnectionManager).clients.getClient(session.clientId)
    val joinLinkManager = BackendJoinLinkManager.getInstance(session.project)
    currentSessionId = joinLinkManager.currentSessionId
    clientConnection = clientState.connection.current
    connectionInfo = clientConnection?.info
    val joinLink = joinLinkManager.joinLinkData
    usageCollector = (joinLink as? JoinLinkData2)?.identity?.getSessionInfo()
    // The missing-collector error is suppressed when running from sources or in an integration
    // test, the same condition the notify methods use.
    if (usageCollector == null && !PluginManagerCore.isRunningFromSources() && !ApplicationManagerEx.isInIntegrationTest()) {
      log.error(decryptString(-1711249920 + 37202, 1711249920 - 20526, key.toInt()))
    }
    // Both steps run in order on the IO dispatcher; reportConnected reads connectionInfo and the
    // manager's session id, while handleConnect looks the connection up again.
    scope.launch(Dispatchers.IO) {
      connectedAtMillis = System.currentTimeMillis()
      reportConnected()
      handleConnect(controller)
    }
  }

  fun onDisconnect() {
    val key = 56189373885856L
    val cwm = CwmProjectService.getInstance(session.project)
    val controller = cwm.sessionController
    // A LocalConnectionState picks the first of two decoded strings and any other state picks the
    // second; that string is passed on as the disconnect reason.
    val isLocal = clientConnection!!.state.value is LocalConnectionState
    val transport = if (isLocal) {
      decryptString(1683200940 + 28837, -1683200940 - 47965, key.toInt())
    } else {
      decryptString(1683200940 + 28842, 1683200940 + 37448, key.toInt())
    }
    // Example: connectedAtMillis 1000 and a current time of 181000 give 180000 ms, which
    // reportDisconnected turns into 3 minutes.
    val duration = System.currentTimeMillis() - connectedAtMillis
    val holder = session.project.service<GuestStateHolder>()
    // The reason code and user are read here on the calling thread, so the background coroutine
    // works with values fixed at disconnect time.
    val transportClosedReasonCode = holder.getTransportClosedReasonCode()
    val user = FollowMeManager.getInstance(session.project).getUser(session.clientId)
    val sessionId = currentSessionId
    // Returning here skips both handleDisconnect and reportDisconnected, not just the lifecycle
    // report.
    if (sessionId == null) {
      log.error(decryptString(1683200940 + 28843, -1683200940 - 47231, key.toInt()))
      return
    }
    // handleDisconnect finishes, or fails and logs, before reportDisconnected starts, because both
    // run one after the other in one coroutine.
    scope.launchChildBackground {
      handleDisconnect(controller as ClientConnectionManager, duration, transport)
      reportDisconnected(duration, transportClosedReasonCode, user, sessionId)
    }
  }

  private suspend fun handleConnect(connectionManager: ClientConnectionManager) {
    val key = 97165841945996L
    try {
      // Looks the connection up again instead of using clientConnection, so it reports whatever
      // connection is current when the coroutine runs.
      val clientState = connectionManager.clients.getClient(session.clientId)
      val connection = clientState.connection.current
      val info = connection.info
      if (info == null) {
        log.error(decryptString(-796774530 - 15111, -796774530 - 34603, key.toInt()))
        return
      }
      // Peer details exist only for a RemoteClientConnection whose metadata is a ClientPeerInfo;
      // otherwise the moniker and the subject are both passed as null.
      val peer = (connection as? RemoteClientConnection)?.peer?.metadata as? ClientPeerInfo
      val anonymizedId = peer?.let { ClientIdentity2.getName(it) }
      val userSubject = peer?.userSubject
      val clientInfo = connectionManager.getClientInfo(info)
      notifyConnected(info.type, clientInfo.anonymizedInstallId, anonymizedId, userSubject)
    } catch (e: Throwable) {
      // Any failure, including one thrown from notifyConnected, is logged as a warning with the
      // exception message appended.
      log.warn(decryptString(-796774530 - 15114, 796774530 + 24815, key.toInt()) + e.message, e)
    }
  }

  private suspend fun handleDisconnect(connectionManager: ClientConnectionManager, clientConnectionDurationInMillis: Long, disconnectReason: String) {
    val key = 60520045660644L
    try {
      // Uses the connection and info stored by onConnect rather than a fresh lookup; if no info
      // was stored, it logs an error and reports nothing.
      val connectionInfo1 = connectionInfo
      if (connectionInfo1 == null) {
        log.error(decryptString(338553810 - 33730, -338553810 + 30692, key.toInt()))
        return
      }
      val clientConnection1 = clientConnection
      val peer = (clientConnection1 as? RemoteClientConnection)?.peer?.metadata as? ClientPeerInfo
      val anonymizedId = peer?.let { ClientIdentity2.getName(it) }
      val userSubject = peer?.userSubject
      val clientInfo = connectionManager.getClientInfo(connectionInfo1)
      notifyDisconnected(connectionInfo1.type, clientInfo.anonymizedInstallId, clientConnectionDurationInMillis, anonymizedId, disconnectReason, userSubject)
    } catch (e: Throwable) {
      log.warn(decryptString(338553810 - 33729, -338553810 + 33546, key.toInt()) + e.message, e)
    }
  }

  private fun reportConnected() {
    val key = 35779891143947L
    try {
      // Counts the project's guest sessions at the moment this runs.
      val activeGuests = ClientSessionsManager.getProjectSessions(session.project, ClientKind.GUEST).size
      val cachedPermission = CwmSharedPermissionManager.getInstance(session.project).getClientPermissionModel(session)
      // This !! and connectionInfo!! below both throw inside the try, so a missing session id or
      // missing info ends as a warning with no event logged.
      val joinLinkSessionId = BackendJoinLinkManager.getInstance(session.project).currentSessionId!!
      CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onCwmGuestConnected(
          joinLinkSessionId,
          session.clientId,
          activeGuests,
          cachedPermission.toStatisticsData(),
          connectionInfo!!.type,
          AppMode.isRemoteDevHost()
      )
    } catch (e: Throwable) {
      log.warn(decryptString(1481353140 + 23873, -1481353140 - 43411, key.toInt()) + e.message, e)
    }
  }

  private fun reportDisconnected(clientConnectionDurationInMillis: Long, transportClosedReasonCode: Int, user: RdUserModel, sessionId: String) {
    val key = 75105622341000L
    try {
      // Duration is reported in whole minutes.
      val duration = (clientConnectionDurationInMillis / 1000 / 60).toInt()
      // The client id is rebuilt from the user model's value rather than taken from
      // session.clientId.
      CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onCwmGuestDisconnected(
          sessionId,
          ClientId(user.userId.clientIdValue),
          transportClosedReasonCode,
          duration
      )
    } catch (e: Throwable) {
      log.warn(decryptString(470803440 - 53113, -470803440 + 40844, key.toInt()) + e.message, e)
    }
  }

  /**
   * Both notify methods follow one rule. With no collector, they log an error (outside sources and
   * integration tests) and return. Otherwise, the collector call is wrapped in
   * withExponentialRetry, with the transport reduced to its enum name.
   */
  private suspend fun notifyConnected(transportType: TransportType, clientAnonymizedInstallId: String, connectedClientMoniker: String?, connectedUserSubject: String?) {
    val key = 116576857553969L
    if (usageCollector == null) {
      if (!PluginManagerCore.isRunningFromSources() && !ApplicationManagerEx.isInIntegrationTest()) {
        log.error(decryptString(1439803950 - 19553, -1439803950 + 22499, key.toInt()))
      }
    } else {
      withExponentialRetry(2.0, 3) {
        usageCollector!!.notifyConnected(toStatisticsTransport(transportType), clientAnonymizedInstallId, connectedClientMoniker, connectedUserSubject)
      }
    }
  }

  private suspend fun notifyDisconnected(transportType: TransportType, clientAnonymizedInstallId: String, clientConnectionDurationInMillis: Long, disconnectedClientMoniker: String?, disconnectReason: String, disconnectedUserSubject: String?) {
    val key = 3234346166391L
    if (usageCollector == null) {
      if (!PluginManagerCore.isRunningFromSources() && !ApplicationManagerEx.isInIntegrationTest()) {
        log.error(decryptString(-235794930 + 15228, 235794930 - 8925, key.toInt()))
      }
    } else {
      withExponentialRetry(2.0, 3) {
        usageCollector!!.notifyDisconnected(toStatisticsTransport(transportType), clientConnectionDurationInMillis, disconnectReason, clientAnonymizedInstallId, disconnectedClientMoniker, disconnectedUserSubject)
      }
    }
  }

  companion object {
    /**
     * Both arrays have seventeen slots. encryptedStrings holds the chunks after the first XOR
     * layer, and decryptedStrings caches the final text per slot, filled lazily.
     */
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>
    private val log: Logger

    init {
      val strings = arrayOfNulls<String>(17)
      // The second call starts writing at the count returned by the first, so the two packed
      // inputs fill consecutive slots.
      val count = decodeStrings("", 14, 50, strings, 0)
      decodeStrings("", 71, 125, strings, count)
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(17)
      log = Logger.getInstance(GuestConnectionService::class.java)
    }

    /**
     * Statistics receive the TransportType constant's name unchanged.
     */
    private fun toStatisticsTransport(transportType: TransportType): String = transportType.name

    // Splits a packed literal into length-prefixed chunks and removes the first XOR layer from each chunk.
    private fun decodeStrings(packed: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      // Each chunk is cut by its length. After a chunk, the next character's code gives the length
      // of the following chunk, and the loop stops once the index reaches the end.
      var count = start
      var index = 0
      var length = firstLength
      while (true) {
        val chars = packed.substring(index, index + length).toCharArray()
        var i = 0
        do {
          // The mask cycles with period seven and is combined with the key. For i = 8, 8 % 7 = 1
          // selects 58, so that char is XORed with key xor 58.
          val mask = when (i % 7) {
            0 -> 34
            1 -> 58
            2 -> 40
            3 -> 114
            4 -> 33
            5 -> 119
            else -> 80
          }
          chars[i] = (chars[i].code xor (key xor mask)).toChar()
          i++
        } while (i < chars.size)
        // Each chunk is interned into the next slot; the returned count is the slot after the last
        // one written.
        target[count++] = String(chars).intern()
        index += length
        if (index >= packed.length) return count
        length = packed[index].code
        index++
      }
    }

    // Decodes and caches one of the packed strings; the slot and the running keys are derived from the arguments.
    private fun decryptString(id: Int, seed: Int, key: Int): String {
      // Only the low 16 bits survive, and the result must fall in 0..16 to address the 17-slot
      // arrays.
      val index = (id xor key xor 0xffffa1f2.toInt()) and 0xffff
      // Decoding happens once per slot; later calls return the cached string even when seed
      // differs.
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // The first char's low byte selects an offset from a fixed 256-entry table; 255 falls to
        // the else branch.
        val offset = when (chars[0].code and 0xff) {
          0 -> 77; 1 -> 81; 2 -> 199; 3 -> 106; 4 -> 83; 5 -> 13; 6 -> 36; 7 -> 219
          8 -> 240; 9 -> 165; 10 -> 225; 11 -> 75; 12 -> 241; 13 -> 198; 14 -> 112; 15 -> 8
          16 -> 124; 17 -> 115; 18 -> 48; 19 -> 22; 20 -> 117; 21 -> 193; 22 -> 142; 23 -> 151
          24 -> 4; 25 -> 29; 26 -> 158; 27 -> 120; 28 -> 3; 29 -> 187; 30 -> 249; 31 -> 137
          32 -> 217; 33 -> 50; 34 -> 168; 35 -> 242; 36 -> 84; 37 -> 118; 38 -> 222; 39 -> 110
          40 -> 183; 41 -> 53; 42 -> 156; 43 -> 128; 44 -> 119; 45 -> 172; 46 -> 116; 47 -> 72
          48 -> 11; 49 -> 56; 50 -> 94; 51 -> 224; 52 -> 244; 53 -> 164; 54 -> 209; 55 -> 197
          56 -> 79; 57 -> 141; 58 -> 111; 59 -> 104; 60 -> 234; 61 -> 97; 62 -> 73; 63 -> 0
          64 -> 150; 65 -> 246; 66 -> 87; 67 -> 167; 68 -> 30; 69 -> 86; 70 -> 20; 71 -> 215
          72 -> 185; 73 -> 206; 74 -> 130; 75 -> 85; 76 -> 235; 77 -> 202; 78 -> 88; 79 -> 218
          80 -> 47; 81 -> 189; 82 -> 230; 83 -> 237; 84 -> 195; 85 -> 45; 86 -> 125; 87 -> 57
          88 -> 212; 89 -> 33; 90 -> 178; 91 -> 96; 92 -> 19; 93 -> 40; 94 -> 248; 95 -> 95
          96 -> 68; 97 -> 203; 98 -> 214; 99 -> 66; 100 -> 194; 101 -> 250; 102 -> 179; 103 -> 147
          104 -> 2; 105 -> 70; 106 -> 107; 107 -> 51; 108 -> 23; 109 -> 114; 110 -> 5; 111 -> 211
          112 -> 180; 113 -> 123; 114 -> 140; 115 -> 216; 116 -> 251; 117 -> 67; 118 -> 228; 119 -> 76
          120 -> 28; 121 -> 153; 122 -> 129; 123 -> 239; 124 -> 37; 125 -> 103; 126 -> 236; 127 -> 69
          128 -> 105; 129 -> 18; 130 -> 55; 131 -> 231; 132 -> 12; 133 -> 17; 134 -> 159; 135 -> 181
          136 -> 65; 137 -> 177; 138 -> 64; 139 -> 122; 140 -> 162; 141 -> 21; 142 -> 188; 143 -> 82
          144 -> 15; 145 -> 166; 146 -> 24; 147 -> 100; 148 -> 161; 149 -> 157; 150 -> 210; 151 -> 233
          152 -> 121; 153 -> 9; 154 -> 80; 155 -> 145; 156 -> 247; 157 -> 16; 158 -> 1; 159 -> 254
          160 -> 169; 161 -> 35; 162 -> 126; 163 -> 139; 164 -> 171; 165 -> 238; 166 -> 200; 167 -> 196
          168 -> 26; 169 -> 31; 170 -> 60; 171 -> 255; 172 -> 160; 173 -> 39; 174 -> 25; 175 -> 192
          176 -> 132; 177 -> 204; 178 -> 252; 179 -> 190; 180 -> 226; 181 -> 175; 182 -> 135; 183 -> 98
          184 -> 155; 185 -> 138; 186 -> 43; 187 -> 205; 188 -> 184; 189 -> 186; 190 -> 89; 191 -> 144
          192 -> 54; 193 -> 90; 194 -> 44; 195 -> 245; 196 -> 113; 197 -> 99; 198 -> 148; 199 -> 74
          200 -> 229; 201 -> 154; 202 -> 78; 203 -> 163; 204 -> 63; 205 -> 92; 206 -> 243; 207 -> 191
          208 -> 201; 209 -> 71; 210 -> 52; 211 -> 102; 212 -> 109; 213 -> 208; 214 -> 58; 215 -> 108
          216 -> 91; 217 -> 173; 218 -> 221; 219 -> 10; 220 -> 46; 221 -> 7; 222 -> 49; 223 -> 213
          224 -> 34; 225 -> 14; 226 -> 136; 227 -> 253; 228 -> 170; 229 -> 32; 230 -> 127; 231 -> 232
          232 -> 133; 233 -> 176; 234 -> 101; 235 -> 149; 236 -> 93; 237 -> 227; 238 -> 207; 239 -> 152
          240 -> 220; 241 -> 182; 242 -> 6; 243 -> 38; 244 -> 146; 245 -> 223; 246 -> 41; 247 -> 174
          248 -> 143; 249 -> 62; 250 -> 134; 251 -> 27; 252 -> 131; 253 -> 59; 254 -> 61
          else -> 42
        }
        val mixed = seed xor key
        // Even positions start from the low byte of seed xor key and odd positions from the next
        // byte, each minus the offset and wrapped into 0..255. For example, a byte of 10 with
        // offset 30 gives -20, which becomes 236.
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // After each char, that parity's key becomes an 8-bit right rotation by 3 of itself,
            // XORed with the decoded char, so every output depends on earlier chars of the same
            // parity. For key 1, the rotation gives 32.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }
  }
}
