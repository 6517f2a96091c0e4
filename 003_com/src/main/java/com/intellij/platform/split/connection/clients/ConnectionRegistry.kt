/*
 * Keeps a concurrent map of WireEntry objects keyed by ClientId, with lookup, registration and
 * removal, plus two optional background loops that drop entries. put ties each map entry to its
 * session's connection lifetime, so ending that lifetime removes the entry. unregister removes the
 * entry at once and then schedules detach on the EDT, which clears the entry's timestamp.
 * Staleness is measured from the timestamp that updateTimestamp sets. The loops started in init
 * repeat on Dispatchers.IO until the registry lifetime ends, and every log message is assembled
 * through decode from the companion's string table.
 */
package com.intellij.platform.split.connection.clients

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.util.text.Formats
import com.intellij.platform.split.connection.property.ConnectionSettings
import com.intellij.platform.split.connection.core.clients.WireSession
import com.intellij.platform.split.connection.session.ClientHandle
import com.jetbrains.codeWithMe.model.ReflectionHelper
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.threading.coroutines.launch
import java.lang.reflect.InvocationTargetException
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.coroutineContext
import kotlin.time.toJavaDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.time.delay
import org.jetbrains.annotations.TestOnly

/**
 * A null timeout makes isStale always answer false, and autoStart with a null timeout makes
 * construction throw; heartbeatTimeout and maxAgeMillis fall back to ConnectionSettings when null.
 */
class ConnectionRegistry(
  internal val lifetime: Lifetime,
  private val refreshOnStart: Boolean = true,
  private val autoStart: Boolean = false,
  private val timeout: Duration? = null,
  private val heartbeatTimeout: Duration? = null,
  private val maxAgeMillis: Long? = null,
) {
  /**
   * Background loops on IO threads iterate this map while other callers add and remove entries,
   * which ConcurrentHashMap allows; iteration is weakly consistent, so concurrent changes may or
   * may not be seen.
   */
  private val entries: ConcurrentHashMap<ClientId, WireEntry> = ConcurrentHashMap()

  /**
   * Order matters here: the configuration is logged first, then the shutdown hook is registered,
   * and only then are the loops started.
   */
  init {
    // Each method derives one such key and passes it as decode's third argument for all of its
    // messages.
    val key = 12961956777640L.toInt()
    logger.debug {
      decode(-254537940 - -10678, 254537940 - 1174, key) + refreshOnStart +
      decode(-254537940 - -10677, 254537940 + 3276, key) + autoStart +
      decode(-254537940 - -10676, -254537940 - -3531, key) + timeout?.let { Formats.formatDuration(it) } +
      decode(-254537940 - -10683, -254537940 - -24478, key) + heartbeatTimeout?.let { Formats.formatDuration(it) } +
      decode(-254537940 - -10682, -254537940 - -20524, key) + maxAgeMillis
    }

    // Runs once when the registry lifetime terminates; the same termination also cancels the loops
    // launched below.
    lifetime.onTermination { logShutdown() }

    if (autoStart) {
      // Only the check matters and the returned value is ignored, so a missing timeout fails at
      // construction instead of on the first loop tick.
      requireTimeout()

      // Launching on the lifetime ties the coroutine to it, so it is cancelled when the lifetime
      // ends.
      lifetime.launch(Dispatchers.IO) {
        startRefreshLoop(lifetime)
      }
    }

    // refreshOnStart starts the loop that runs checkAllTimeouts, not expireStale, and it does not
    // depend on timeout being set.
    if (refreshOnStart) {
      lifetime.launch(Dispatchers.IO) {
        startCleanupLoop(lifetime)
      }
    }
  }

  /**
   * Returns the constructor timeout or throws IllegalStateException; callers reach it only after
   * timeout was checked, or to fail early.
   */
  private fun requireTimeout(): Duration {
    return timeout ?: throw IllegalStateException(decode(948684660 + (-20122).toChar().code, 948684660 + (-27306).toChar().code, 140695487385239L.toInt()))
  }

  /**
   * Converts the settings value from a Kotlin Duration to a java.time.Duration; this becomes the
   * default delay of both loops.
   */
  internal fun resolveHeartbeatTimeout(): Duration {
    return heartbeatTimeout ?: ConnectionSettings.heartbeatTimeout.value.toJavaDuration()
  }

  /**
   * With no constructor value the setting is read again on every call, so a changed setting
   * applies on the next check.
   */
  private fun resolveMaxAge(): Long {
    return maxAgeMillis ?: ConnectionSettings.maxAge.value
  }

  /**
   * A snapshot that can be out of date as soon as it is read when other threads modify the map.
   */
  val entryCount: Int
    get() = entries.size

  /**
   * Enables `id in registry` and logs the answer at info level on every call.
   */
  operator fun contains(clientId: ClientId): Boolean {
    val key = 48195773941539L.toInt()
    val contained = entries.containsKey(clientId)
    logger.info(decode(1945865220 + (-23203).toChar().code, -1945865220 + -(-4777).toChar().code, key) + clientId.value + decode(1945865220 + (-23202).toChar().code, -1945865220 + -(-15733).toChar().code, key) + contained)
    return contained
  }

  /**
   * Delegates to find, which also logs, and throws IllegalStateException naming the id when
   * nothing is registered.
   */
  fun getOrThrow(clientId: ClientId): WireEntry {
    val key = 66052968335785L.toInt()
    return find(clientId)
      ?: throw IllegalStateException(decode(666228810 + (-6236).toChar().code, -666359880 - -(-7288).toChar().code, key) + clientId.value + decode(666228810 + (-6235).toChar().code, -666228810 + -(-6889).toChar().code, key))
  }

  /**
   * A plain map lookup that returns null when absent; the entry itself is logged through its
   * toString.
   */
  fun find(clientId: ClientId): WireEntry? {
    val key = 132409076019000L.toInt()
    val entry = entries.get(clientId)
    logger.info(decode(-470803440 - -32109, -470803440 - -28701, key) + clientId.value + decode(-470803440 - -32108, 470803440 - (-27697).toChar().code, key) + entry)
    return entry
  }

  /**
   * Results keep the map's iteration order because a LinkedHashMap is used; keys are already
   * unique, so nothing is merged, and the returned list is a copy.
   */
  fun filter(predicate: (ClientId, WireEntry) -> Boolean): List<WireEntry> {
    val result = LinkedHashMap<ClientId, WireEntry>()
    for (entry in entries.entries) {
      val match = predicate.invoke(entry.key, entry.value)
      if (match) {
        result.put(entry.key, entry.value)
      }
    }
    return result.values.toList()
  }

  /**
   * Returns null in two distinct cases, when no entry exists or when the entry's client has no
   * handle, and each case logs its own message.
   */
  fun getHandle(clientId: ClientId): ClientHandle? {
    val key = 27908714322926L.toInt()
    logger.info(decode(16776960 + (-20812).toChar().code, 16776960 + (-18397).toChar().code, key) + clientId.value)
    val entry = this.find(clientId)
    if (entry == null) {
      logger.info(decode(16776960 + (-20809).toChar().code, 16776960 + (-7570).toChar().code, key) + clientId.value + decode(16776960 + (-20810).toChar().code, -16776960 + -(-16540).toChar().code, key))
      return null
    }

    val handle = entry.session.client.handle
    if (handle == null) {
      logger.info(decode(16776960 + (-20815).toChar().code, 16776960 + (-369).toChar().code, key) + entry.session.client.name)
      return null
    } else {
      logger.info(decode(16776960 + (-20816).toChar().code, 16776960 + (-15739).toChar().code, key) + clientId.value)
      return handle
    }
  }

  @Synchronized
  fun getOrCreate(clientId: ClientId, creator: () -> WireEntry): WireEntry {
    val existing = find(clientId)
    if (existing != null) {
      return existing
    }

    val created = creator.invoke()
    put(clientId, created)
    return created
  }

  /**
   * Returns a copy, so callers can iterate it while the map changes.
   */
  fun listEntries(): List<WireEntry> {
    return entries.values.toList()
  }

  /**
   * Logs before and after registration; the entry becomes visible in the map only if the session's
   * connection lifetime is still alive.
   */
  fun put(clientId: ClientId, wireEntry: WireEntry) {
    val key = 8373242259594L.toInt()
    val clientName = wireEntry.session.client.displayName
    logger.info(decode(-1944030240 - -(-21768).toChar().code, 1944030240 - (-26061).toChar().code, key) + clientName + decode(-1944030240 - -(-21765).toChar().code, -1943899170 + -(-178).toChar().code, key) + clientId.value + decode(-1944030240 - -(-21766).toChar().code, 1944030240 - (-11879).toChar().code, key))

    // bracketIfAlive runs the insert now and the removal when the connection lifetime terminates,
    // so map membership follows that lifetime.
    wireEntry.session.connection.lifetime.bracketIfAlive({
      // putIfAbsent plus check means a second entry for an id already present throws
      // IllegalStateException and leaves the earlier entry in place.
      val previous = entries.putIfAbsent(clientId, wireEntry)
      check(previous == null) { decode(177337710 - 6366, -177337710 - -19802, 50148215466646L.toInt()) + clientId.value + decode(177337710 - 6363, 177337710 - 4580, 50148215466646L.toInt()) + previous?.session?.client?.displayName + decode(177337710 - 6364, 177337710 - 7184, 50148215466646L.toInt()) }
    }, {
      // The two-argument remove deletes only if the id still maps to this same wireEntry, so a
      // newer entry registered under that id survives the old connection's termination.
      entries.remove(clientId, wireEntry)
      logger.info(decode(-721409280 - -(-14387).toChar().code, 721409280 - (-29027).toChar().code, 136527699018890L.toInt()) + clientId.value + decode(-721409280 - -(-14447).toChar().code, -721409280 - -(-15704).toChar().code, 136527699018890L.toInt()))
    })

    logger.info(decode(-1944030240 - -(-21763).toChar().code, 1944030240 - (-7967).toChar().code, key) + clientName + decode(-1944030240 - -(-21764).toChar().code, 1944030240 - (-6909).toChar().code, key) + clientId.value + decode(-1944030240 - -(-21761).toChar().code, -1944030240 - -(-15499).toChar().code, key))
  }

  /**
   * Throws through getOrThrow when the id is unknown; removeIfPresent is the variant that
   * tolerates absence.
   */
  fun remove(id: ClientId) {
    val key = 122405815110175L.toInt()
    logger.info(decode(-752866080 - -(-28821).toChar().code, -752866080 - -(-30536).toChar().code, key) + id.value)
    val entry = getOrThrow(id)
    unregister(entry)
  }

  /**
   * The map is keyed here by the session client's own id, not by the id a caller looked up, and
   * removal happens at once while detach is deferred.
   */
  private fun unregister(entry: WireEntry) {
    val key = 72575145951802L.toInt()
    val wireSession: WireSession = entry.session
    val clientId = wireSession.client.id
    // Null when another path already removed this id.
    val removedEntry = entries.remove(clientId)
    logger.info(decode(-1211480010 - -(-5093).toChar().code, -1211348940 + -(-12168).toChar().code, key) + wireSession.client.displayName + decode(-1211480010 - -(-5094).toChar().code, -1211480010 - -(-8427).toChar().code, key) + entry.session.client.id.value)

    // ModalityState.any() lets the cleanup run on the EDT even while a modal dialog is open.
    lifetime.launch(Dispatchers.EDT + ModalityState.any().asContextElement()) {
      removeCleanup(wireSession, removedEntry)
    }
  }

  /**
   * Detaches only when something was removed and it belongs to this very session (identity check);
   * an entry of another session removed under the same id is not detached.
   */
  private fun removeCleanup(session: WireSession, removed: WireEntry?) {
    if (removed != null && removed.session === session) detach(removed)
  }

  /**
   * Logs whether the id was present and unregisters only in that case, so calling it for an
   * unknown id is a no-op.
   */
  fun removeIfPresent(clientId: ClientId) {
    val key = 16724315283575L.toInt()
    logger.info(decode(-287305440 + -(-17663).toChar().code, 287436510 - (-2826).toChar().code, key) + clientId.value)
    val entry = find(clientId)
    val wasPresent = entry != null
    logger.info(decode(-287305440 + -(-17680).toChar().code, 287305440 + (-3138).toChar().code, key) + clientId.value + decode(-287305440 + -(-17656).toChar().code, 287305440 + (-27366).toChar().code, key) + wasPresent)
    if (entry != null) {
      unregister(entry)
    }
  }

  /**
   * An unknown id is only logged; nothing is created or thrown.
   */
  fun refresh(clientId: ClientId) {
    val key = 20887356109658L.toInt()
    logger.info(decode(930072720 + (-17244).toChar().code, 930203790 - (-1717).toChar().code, key) + clientId.value + decode(930072720 + (-17241).toChar().code, -930203790 - -(-2160).toChar().code, key))
    val entry = find(clientId)
    if (entry == null) {
      logger.info(decode(930072720 + (-17267).toChar().code, -930203790 - -(-1471).toChar().code, key) + clientId.value + decode(930072720 + (-17242).toChar().code, 930203790 - (-13374).toChar().code, key))
      return
    }
    updateTimestamp(entry)
  }

  /**
   * Sets the timestamp that isStale measures from and that detach clears.
   */
  fun updateTimestamp(entry: WireEntry) {
    val seed = 99525559091956L
    val key = seed.toInt()
    val args = ReflectionHelper.arguments()
    val method = ReflectionHelper.resolve(-8971252570935580567L, seed)
    val nowMillis = try {
      // The Long from the reflectively resolved method is used as epoch milliseconds; unwrapping
      // InvocationTargetException makes callers see the underlying exception.
      method.invoke(null, *args) as Long
    } catch (e: InvocationTargetException) {
      throw e.targetException
    }
    val clientName: String = entry.session.client.displayName
    // The formatted local-time text serves only the log line; the stored value is the raw
    // millisecond count.
    val slotId: String? = timestampFormatter.withZone(ZoneId.systemDefault()).format(Instant.ofEpochMilli(nowMillis))
    logger.info(decode(-1718065560 - -(-29138).toChar().code, 1718065560 - (-29127).toChar().code, key) + clientName + decode(-1718065560 - -(-29139).toChar().code, 1718065560 - 30230, key) + slotId + decode(-1718065560 - -(-29140).toChar().code, -1718065560 - -14930, key) + nowMillis)
    entry.timestamp = nowMillis
  }

  /**
   * Unregisters the entry when isStale reports it as stale.
   */
  private fun expireIfStale(entry: WireEntry) {
    val key = 99086274814685L.toInt()
    val clientName = entry.session.client.displayName
    logger.debug { decode(1379249610 + 26352, -1379249610 + -(-32237).toChar().code, key) + clientName + decode(1379249610 + 26353, 1379249610 + (-20795).toChar().code, key) }
    if (!isStale(entry)) {
      logger.debug { decode(1379249610 + 26350, 1379249610 + 31882, key) + clientName + decode(1379249610 + 26351, -1379249610 + -(-21382).toChar().code, key) }
      return
    }
    // requireTimeout cannot throw here, because isStale returns true only when timeout is
    // non-null.
    logger.info(decode(1379249610 + 26350, 1379249610 + 31882, key) + clientName + decode(1379249610 + 26332, 1379249610 + 21972, key) + Formats.formatDuration(this.requireTimeout()) + decode(1379249610 + 26333, -1379249610 - 30522, key))
    unregister(entry)
  }

  /**
   * Entries with a null timestamp, never refreshed or detached, are skipped. Otherwise the
   * client's lastSeenMillis is compared with the resolved max age: with a max age of 1000, a value
   * of 1000 is kept and 1001 is unregistered.
   */
  private fun checkTimeout(entry: WireEntry) {
    val key = 92407804483839L.toInt()
    val clientName = entry.session.client.displayName
    logger.debug { decode(1583063460 + (-29450).toChar().code, 1583063460 + 28370, key) + clientName + decode(1583063460 + (-29470).toChar().code, -1583063460 + -(-32470).toChar().code, key) }
    if (entry.timestamp == null) {
      logger.debug { decode(1583063460 + (-29450).toChar().code, 1583063460 + 28370, key) + clientName + decode(1583063460 + (-29469).toChar().code, 1583063460 + (-21234).toChar().code, key) }
      return
    }
    val lastActivity = entry.session.client.lastSeenMillis
    if (lastActivity <= resolveMaxAge()) {
      logger.debug { decode(1583063460 + (-29450).toChar().code, 1583063460 + 28370, key) + clientName + decode(1583063460 + (-29476).toChar().code, 1583063460 + 28043, key) + formatSize(lastActivity) + decode(1583063460 + (-29475).toChar().code, -1583063460 + -(-9548).toChar().code, key) + formatSize(resolveMaxAge()) }
      return
    }
    logger.info(decode(1583063460 + (-29450).toChar().code, 1583063460 + 28370, key) + clientName + decode(1583063460 + (-29474).toChar().code, -1583063460 + -(-31244).toChar().code, key) + formatSize(lastActivity) + decode(1583063460 + (-29473).toChar().code, 1583063460 + (-26807).toChar().code, key) + formatSize(resolveMaxAge()))
    unregister(entry)
  }

  /**
   * Iterates the live values view; unregister removes from the same ConcurrentHashMap during the
   * loop, which does not raise ConcurrentModificationException.
   */
  fun expireStale() {
    val key = 87531668330610L.toInt()
    logger.debug { decode(234877440 - (-15361).toChar().code, -234877440 - -(-28715).toChar().code, key) + entries.size }
    for (entry in entries.values) {
      this.expireIfStale(entry)
    }
  }

  /**
   * Same iteration pattern as expireStale, applying checkTimeout to each entry.
   */
  private fun checkAllTimeouts() {
    val key = 30645850022341L.toInt()
    logger.debug { decode(1258403070 - 23882, -1258403070 - -31711, key) + entries.size }
    for (entry in entries.values) {
      this.checkTimeout(entry)
    }
  }

  /**
   * Only detaches: the entry stays in the map, but with its timestamp null it is never stale and
   * checkTimeout skips it until updateTimestamp runs again.
   */
  fun disconnect(id: ClientId) {
    val entry = find(id)
    if (entry == null) {
      return
    }
    detach(entry)
  }

  fun detach(entry: WireEntry) {
    val key = 46699174832941L.toInt()
    logger.info(decode(-4587450 - -23810, -4587450 - -25438, key) + entry.session.client.displayName + decode(-4587450 - -23831, 4587450 - 16645, key))
    // Null is the state that isStale and checkTimeout both treat as do not expire.
    entry.timestamp = null
  }

  /**
   * Throws IllegalStateException for an unregistered id instead of returning false.
   */
  @TestOnly
  fun isExpiredForTest(clientId: ClientId): Boolean {
    return isExpired(clientId)
  }

  private fun isExpired(id: ClientId): Boolean {
    val entry = getOrThrow(id)
    return isStale(entry)
  }

  /**
   * False when timeout is null or the entry has no timestamp. Otherwise stale once now >=
   * timestamp + timeout. With timestamp 10_000 and a 30 s timeout, expiresAt is 40_000: now 39_999
   * is not stale, now 40_000 is.
   */
  private fun isStale(entry: WireEntry): Boolean {
    val seed = 110998246398881L
    val key = seed.toInt()
    val clientName = entry.session.client.displayName
    logger.debug { decode(-888392460 - -14544, -888392460 - -7732, key) + clientName + decode(-888392460 - -14562, 888392460 + 1794, key) }

    if (timeout == null) {
      logger.debug { decode(-888392460 - -14544, -888392460 - -7732, key) + clientName + decode(-888392460 - -14563, 888392460 + 12238, key) }
      return false
    }

    val timestamp = entry.timestamp
    if (timestamp == null) {
      logger.info(decode(-888392460 - -14544, -888392460 - -7732, key) + clientName + decode(-888392460 - -14560, 888392460 + 10472, key))
      return false
    }

    val expiresAt = timestamp + requireTimeout().toMillis()
    val args = ReflectionHelper.arguments()
    val method = ReflectionHelper.resolve(1885472392915431740L, seed)
    val now = try {
      method.invoke(null, *args) as Long
    } catch (e: InvocationTargetException) {
      throw e.targetException
    }
    val stale = now >= expiresAt

    if (!stale) {
      // Integer division truncates: 125_000 ms remaining logs as 125 seconds and 2 minutes.
      val secondsUntil = (expiresAt - now) / 1000
      val minutesUntil = secondsUntil / 60
      logger.debug { decode(-888392460 - -14544, -888392460 - -7732, key) + clientName + decode(-888392460 - -14561, -888392460 - -2270, key) + secondsUntil + decode(-888392460 - -14518, 888392460 + 3296, key) + minutesUntil + decode(-888392460 - -14519, 888392460 - 12336, key) }
      return false
    } else {
      logger.info(decode(-888392460 - -14544, -888392460 - -7732, key) + clientName + decode(-888392460 - -14516, -888392460 - 1391, key) + entry)
      return true
    }
  }


  /**
   * Runs expireStale every delayTime; the default heartbeat timeout is evaluated when this is
   * called, not fixed at construction.
   */
  internal suspend fun startRefreshLoop(
    lifetime: Lifetime,
    delayTime: Duration = resolveHeartbeatTimeout()
  ) {
    repeatWithLogging(lifetime, delayTime, decode(1536402540 - 32024, -1536402540 - -(-27863).toChar().code, 58838293369180L.toInt())) {
      expireStale()
    }
  }

  /**
   * Runs checkAllTimeouts every delayTime, with the same default as startRefreshLoop.
   */
  internal suspend fun startCleanupLoop(
    lifetime: Lifetime,
    delayTime: Duration = resolveHeartbeatTimeout()
  ) {
    repeatWithLogging(lifetime, delayTime, decode(-1402449000 - -12419, -1402449000 - -12865, 20245073424916L.toInt())) {
      checkAllTimeouts()
    }
  }

  /**
   * Runs the action immediately, then waits, and repeats while both the lifetime and the coroutine
   * are active. CancellationException is rethrown so cancellation ends the loop; any other
   * throwable is logged and the loop keeps going. Cancellation during delay also ends it.
   */
  private suspend fun repeatWithLogging(
    lifetime: Lifetime,
    delayTime: Duration,
    moniker: String,
    action: () -> Unit,
  ) {
    val key = 54996758837221L.toInt()
    logger.info(decode(-297397830 - -12337, -297397830 - -25691, key) + moniker + decode(-297397830 - -12334, 297397830 - 8993, key) + delayTime)
    while (lifetime.isAlive && coroutineContext.isActive) {
      try {
        action()
      } catch (e: CancellationException) {
        throw e
      } catch (e: Throwable) {
        logger.error(decode(-297397830 - -12335, 297397830 - 19637, key) + moniker + decode(-297397830 - -12332, 297397830 - 18985, key) + e.message, e)
      }
      delay(delayTime)
    }
  }

  /**
   * Two integer divisions truncate: 5_000_000 becomes 4882 and then 4.
   */
  private fun toMegabytes(bytes: Long): Long = bytes / 1024 / 1024

  /**
   * Produces the raw value followed by its megabyte count from toMegabytes.
   */
  private fun formatSize(bytesSize: Long): String {
    val key = 89626872951140L.toInt()
    val megabytes = toMegabytes(bytesSize)
    return bytesSize.toString() + decode(-504619500 - -(-22191).toChar().code, 504619500 - (-8520).toChar().code, key) + megabytes + decode(-504619500 - -(-22192).toChar().code, 504619500 - 30916, key)
  }

  /**
   * Both arrays have 82 slots. encodedStrings is filled once at class initialization;
   * decodedStrings is a lazy cache that decode fills slot by slot.
   */
  companion object {
    internal val encodedStrings: Array<String?> = arrayOfNulls(82)
    private val decodedStrings: Array<String?> = arrayOfNulls(82)

    /**
     * Assigned only after the table is unpacked, because its pattern comes from decode, which
     * reads encodedStrings.
     */
    val timestampFormatter: DateTimeFormatter

    init {
      // Unpacks the string table: each chunk is length-prefixed and xor-masked.
      var count = 0
      var blob = ""
      var length = blob.length
      var chunk = 8
      var xorKey = 91
      var pos = -1
      var lastBlob = false
      while (true) {
        // Skips the length character, so each chunk's text starts one past it.
        pos++
        val chars = blob.substring(pos, pos + chunk).toCharArray()
        var index = 0
        do {
          // The mask cycles with period seven, so character 7 uses the same mask as character 0.
          val mask = when (index % 7) {
            0 -> 94
            1 -> 60
            2 -> 29
            3 -> 21
            4 -> 52
            5 -> 41
            else -> 29
          }
          chars[index] = (chars[index].code xor (xorKey xor mask)).toChar()
          index++
        } while (index < chars.size)
        // count only grows, so table order is unpacking order, and decode's slots index into that
        // order.
        encodedStrings[count++] = String(chars).intern()
        pos += chunk
        // The character right after a chunk gives the next chunk's length.
        if (pos < length) {
          chunk = blob[pos].code
          continue
        }
        // When the first source runs out, a second pass starts with its own initial chunk length
        // and key; lastBlob ends the loop after that pass.
        if (lastBlob) {
          break
        }
        blob = ""
        length = blob.length
        chunk = 26
        xorKey = 87
        pos = -1
        lastBlob = true
      }

      timestampFormatter = DateTimeFormatter.ofPattern(decode(-123599010 - 24815, 123599010 + 7247, 15564837867637L.toInt()))
    }

    /**
     * Kept in the companion so the termination callback needs no instance state.
     */
    private fun logShutdown() {
      logger.info(decode(-812896140 + -(-5839).toChar().code, 812896140 + (-1371).toChar().code, 88522757976388L.toInt()))
    }

    // Resolves an entry of the string table, caching the result.
    private fun decode(index: Int, seed: Int, key: Int): String {
      // Only the low 16 bits are kept; a slot outside 0..81 throws ArrayIndexOutOfBoundsException
      // on the array access.
      val slot = (index xor key xor 0x764b) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        val offset = substitution(chars[0].code and 0xff)
        val mixed = seed xor key
        // The starting keys come from the low and second bytes of seed xor key minus offset,
        // wrapped into 0..255: a low byte of 16 with offset 40 gives -24, which becomes 232.
        var even = (mixed and 0xff) - offset
        if (even < 0) {
          even += 256
        }
        var odd = ((mixed and 0xffff) ushr 8) - offset
        if (odd < 0) {
          odd += 256
        }
        // Even and odd positions use separate running keys. After each character its key is
        // rotated right by 3 within 8 bits and mixed with the new character, so each output
        // depends on all earlier ones of the same parity: 0x01 rotates to 0x20.
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor even).toChar()
            even = (((even ushr 3) or (even shl 5)) xor chars[position].code) and 0xff
          } else {
            chars[position] = (chars[position].code xor odd).toChar()
            odd = (((odd ushr 3) or (odd shl 5)) xor chars[position].code) and 0xff
          }
        }
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }

    /**
     * The argument is already masked to 0..255, so the else branch is reached only for 255.
     */
    private fun substitution(value: Int): Int = when (value) {
      0 -> 173
      1 -> 95
      2 -> 226
      3 -> 42
      4 -> 83
      5 -> 225
      6 -> 46
      7 -> 134
      8 -> 119
      9 -> 39
      10 -> 53
      11 -> 11
      12 -> 125
      13 -> 91
      14 -> 113
      15 -> 44
      16 -> 49
      17 -> 110
      18 -> 188
      19 -> 72
      20 -> 127
      21 -> 120
      22 -> 208
      23 -> 237
      24 -> 140
      25 -> 193
      26 -> 8
      27 -> 214
      28 -> 30
      29 -> 145
      30 -> 2
      31 -> 238
      32 -> 182
      33 -> 235
      34 -> 233
      35 -> 200
      36 -> 23
      37 -> 37
      38 -> 62
      39 -> 151
      40 -> 90
      41 -> 224
      42 -> 197
      43 -> 6
      44 -> 252
      45 -> 107
      46 -> 189
      47 -> 15
      48 -> 132
      49 -> 162
      50 -> 184
      51 -> 43
      52 -> 86
      53 -> 7
      54 -> 48
      55 -> 212
      56 -> 133
      57 -> 18
      58 -> 177
      59 -> 205
      60 -> 54
      61 -> 218
      62 -> 211
      63 -> 4
      64 -> 148
      65 -> 223
      66 -> 234
      67 -> 35
      68 -> 136
      69 -> 161
      70 -> 97
      71 -> 64
      72 -> 25
      73 -> 79
      74 -> 228
      75 -> 75
      76 -> 146
      77 -> 28
      78 -> 160
      79 -> 250
      80 -> 130
      81 -> 56
      82 -> 96
      83 -> 20
      84 -> 63
      85 -> 77
      86 -> 89
      87 -> 82
      88 -> 17
      89 -> 255
      90 -> 213
      91 -> 199
      92 -> 34
      93 -> 36
      94 -> 73
      95 -> 227
      96 -> 183
      97 -> 102
      98 -> 239
      99 -> 135
      100 -> 202
      101 -> 41
      102 -> 60
      103 -> 104
      104 -> 61
      105 -> 52
      106 -> 51
      107 -> 167
      108 -> 103
      109 -> 68
      110 -> 123
      111 -> 178
      112 -> 50
      113 -> 171
      114 -> 0
      115 -> 87
      116 -> 71
      117 -> 55
      118 -> 106
      119 -> 118
      120 -> 155
      121 -> 169
      122 -> 14
      123 -> 94
      124 -> 124
      125 -> 3
      126 -> 78
      127 -> 40
      128 -> 203
      129 -> 175
      130 -> 47
      131 -> 76
      132 -> 215
      133 -> 164
      134 -> 165
      135 -> 29
      136 -> 111
      137 -> 114
      138 -> 245
      139 -> 210
      140 -> 217
      141 -> 179
      142 -> 180
      143 -> 31
      144 -> 185
      145 -> 13
      146 -> 220
      147 -> 128
      148 -> 157
      149 -> 105
      150 -> 150
      151 -> 190
      152 -> 158
      153 -> 21
      154 -> 247
      155 -> 231
      156 -> 201
      157 -> 69
      158 -> 236
      159 -> 242
      160 -> 209
      161 -> 243
      162 -> 244
      163 -> 147
      164 -> 66
      165 -> 59
      166 -> 149
      167 -> 109
      168 -> 38
      169 -> 122
      170 -> 222
      171 -> 192
      172 -> 131
      173 -> 191
      174 -> 168
      175 -> 108
      176 -> 16
      177 -> 196
      178 -> 216
      179 -> 156
      180 -> 204
      181 -> 241
      182 -> 143
      183 -> 254
      184 -> 159
      185 -> 33
      186 -> 207
      187 -> 152
      188 -> 154
      189 -> 144
      190 -> 230
      191 -> 176
      192 -> 84
      193 -> 138
      194 -> 100
      195 -> 22
      196 -> 251
      197 -> 112
      198 -> 1
      199 -> 253
      200 -> 181
      201 -> 163
      202 -> 99
      203 -> 142
      204 -> 232
      205 -> 246
      206 -> 186
      207 -> 141
      208 -> 229
      209 -> 195
      210 -> 32
      211 -> 70
      212 -> 5
      213 -> 67
      214 -> 93
      215 -> 221
      216 -> 24
      217 -> 98
      218 -> 101
      219 -> 137
      220 -> 249
      221 -> 81
      222 -> 174
      223 -> 65
      224 -> 248
      225 -> 121
      226 -> 198
      227 -> 206
      228 -> 240
      229 -> 80
      230 -> 74
      231 -> 45
      232 -> 166
      233 -> 187
      234 -> 88
      235 -> 92
      236 -> 57
      237 -> 85
      238 -> 139
      239 -> 172
      240 -> 27
      241 -> 153
      242 -> 129
      243 -> 26
      244 -> 19
      245 -> 170
      246 -> 58
      247 -> 116
      248 -> 194
      249 -> 115
      250 -> 12
      251 -> 219
      252 -> 10
      253 -> 9
      254 -> 117
      else -> 126
    }
  }
}
