/*
 * Backs a connection configuration widget with reactive properties: editable ping delays, three
 * connection settings (idle timeout, pings interval, transport lifetime termination delay), an
 * enabled flag, and read-only connection state and transport speed texts. During construction,
 * init first copies saved values from componentState into the editable properties. It then
 * subscribes so that later edits are written back to that state, starts the UI delay processor,
 * and forwards the enabled flag and the direct ping delay to the widget service and the current
 * client's wire. Subclasses supply componentState, the ping sources and the registry, and these
 * are used while the base constructor runs. Callers start bus listening and speed polling
 * separately, each with its own lifetime.
 */
package com.intellij.platform.split.connection.controlCenterTab

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.mapIntoUiProperty
import com.intellij.openapi.rd.util.launchChildOnUi
import com.intellij.openapi.rd.util.launchNonUrgentBackground
import com.intellij.platform.split.connection.property.ConnectionSettings
import com.intellij.platform.split.connection.property.ConnectionPhase
import com.intellij.platform.split.connection.clients.ConnectionRegistry
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionConfigDurationProperty
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionConfigProperty
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionPropertyFactory
import com.intellij.platform.split.connection.controlCenterTab.state.ConnectionConfigDurationStateProperty
import com.intellij.platform.split.connection.controlCenterTab.state.ConnectionConfigurationWidgetState
import com.intellij.platform.split.connection.widget.WireStatsPresentationUtil
import com.intellij.platform.split.connection.widget.WireStatsRegistryService
import com.jetbrains.rd.platform.util.subscribe
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.adviseNotNull
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
abstract class ConnectionConfigInternalWidgetModel(protected val lifetime: Lifetime, private val project: Project) {

  /**
   * Saved widget state. init reads it and the change subscriptions write to it, so an override
   * must already return a usable object while this base class is still being constructed.
   */
  abstract val componentState: ConnectionConfigurationWidgetState

  /**
   * Starts from the service's flag. init pushes every later value back to the service, and
   * subscribeOnProxyState sets it from message bus events.
   */
  val enabledProperty: IProperty<Boolean> = Property(service<ConnectionConfigurationWidgetService>().isEnabled)

  abstract fun getUiPings(project: Project): IPropertyView<Int>

  abstract fun getDirectPings(project: Project): IPropertyView<Int>

  /**
   * Called from this base initializer, so the subclass's getDirectPings runs before the subclass's
   * own fields are initialised; each integer millisecond value is rendered with delayPresentation.
   */
  val pingsDirectProperty: IPropertyView<String> = getDirectPings(project).mapIntoUiProperty(lifetime, ::delayPresentation)

  val pingUiProperty: IPropertyView<String> = getUiPings(project).mapIntoUiProperty(lifetime, ::delayPresentation)

  abstract fun getWireStorage(): ConnectionRegistry

  /**
   * Holds the direct ping delay after toTransportDelay. Changing it triggers the advise in init
   * that sends it to the wire, and the connected handler below resends it after a reconnect.
   */
  private val delayPingDirectOneSideProperty = Property(Duration.ZERO)

  /**
   * Millisecond editor for the direct ping delay; text that toKotlinDurationOrNull cannot convert
   * is ignored, and any other value goes to onDirectPingDelayChanged.
   */
  val delayPingDirectProperty = ConnectionPropertyFactory.createDurationProperty(lifetime, decodeString(773313000 - 6531, 773313000 - 11176, 110178022736043L.toInt()), unit = DurationUnit.MILLISECONDS) {
    it.toKotlinDurationOrNull()?.let(::onDirectPingDelayChanged)
  }
  /**
   * Same as the direct delay editor, but a valid value is handed to uiThreadDelayProcessor instead
   * of the wire.
   */
  val delayPingUiProperty = ConnectionPropertyFactory.createDurationProperty(lifetime, decodeString(773313000 - 6530, -773313000 - 7781, 110178022736043L.toInt()), unit = DurationUnit.MILLISECONDS) {
    it.toKotlinDurationOrNull()?.let(::onUiPingDelayChanged)
  }
  /**
   * Kept apart from connectionConfigProperties so resetConfiguration covers the ping delays even
   * when a subclass replaces that list.
   */
  private val pingDelayProperties = arrayOf<ConnectionConfigProperty<*>>(delayPingDirectProperty, delayPingUiProperty)

  /**
   * Created lazily, seeded from ConnectionSettings and writing edits back to it; unconvertible
   * input returns early and leaves the setting unchanged.
   */
  private val connectionIdleTimeoutProperty: ConnectionConfigDurationProperty by lazy {
    ConnectionPropertyFactory.createDurationProperty(lifetime, ConnectionSettings.idleTimeout()) {
      ConnectionSettings.setIdleTimeout(it.toKotlinDurationOrNull() ?: return@createDurationProperty)
    }
  }

  private val pingsIntervalProperty: ConnectionConfigDurationProperty by lazy {
    ConnectionPropertyFactory.createDurationProperty(lifetime, ConnectionSettings.pingsInterval()) {
      ConnectionSettings.setPingsInterval(it.toKotlinDurationOrNull() ?: return@createDurationProperty)
    }
  }

  private val transportLifetimeTerminationDelayProperty: ConnectionConfigDurationProperty by lazy {
    ConnectionPropertyFactory.createDurationProperty(lifetime, ConnectionSettings.transportLifetimeTerminationDelay()) {
      ConnectionSettings.setTransportLifetimeTerminationDelay(it.toKotlinDurationOrNull() ?: return@createDurationProperty)
    }
  }

  /**
   * Stays empty until startWireStatsUpdater's first UI update runs.
   */
  val transportSpeedStateProperty: IProperty<String> = Property("")

  /**
   * If the current client has a registry entry, returns its stale-state text, which updates over
   * the lifetime; otherwise logs an error and returns a fixed DISCONNECTED text that never
   * changes.
   */
  val wireConnectionStateProperty: IPropertyView<String> = run {
    val wireStorage = getWireStorage()

    val clientSession = wireStorage.find(ClientSessionsUtil.getCurrentSession(ApplicationManager.getApplication()).clientId)
    if (clientSession != null) {
      // On each switch to connected, and only while the widget is enabled and a client handle with
      // an api exists, resends the current one-side delay so a fresh connection gets the
      // configured value.
      clientSession.let { entry ->
        entry.session.connection.connected.advise(lifetime) { connected ->
          if (!connected) return@advise

          val service = service<ConnectionConfigurationWidgetService>()
          if (!service.isEnabled) return@advise

          val clientHandle = entry.session.connection.clientHandle ?: return@advise
          val clientApi = clientHandle.api ?: return@advise
          clientApi.setPingDelay(delayPingDirectOneSideProperty.value)
        }
      }
      // Last expression of the branch, so this mapped property becomes the field's value.
      clientSession.session.connection.expireStale().mapIntoUiProperty(lifetime) { it.toString() }
    }
    else {
      // no wire is registered for the current client
      logger.error(decodeString(773313000 - 6529, -773313000 - 7475, 110178022736043L.toInt()))
      Property(ConnectionPhase.DISCONNECTED.toString())
    }
  }

  /**
   * Initialised in textual order before init, so this is where the three lazy properties above are
   * first created.
   */
  private val _connectionConfigProperties = arrayOf<ConnectionConfigProperty<*>>(
    connectionIdleTimeoutProperty,
    pingsIntervalProperty,
    transportLifetimeTerminationDelayProperty
  )

  /**
   * Open so a subclass can supply a different list; allConfigProperties reads this getter on every
   * access.
   */
  open val connectionConfigProperties: Array<ConnectionConfigProperty<*>>
    get() = _connectionConfigProperties

  private val allConfigProperties: Array<ConnectionConfigProperty<*>>
    get() = pingDelayProperties + connectionConfigProperties

  /**
   * Runs in the lifetime's coroutine scope; init starts its processing loop.
   */
  private val uiThreadDelayProcessor = ConnectionWidgetDelayableUiProcessor(lifetime.coroutineScope)

  /**
   * For the given lifetime, each enabled-state event from the application bus is copied into
   * enabledProperty, and through init's advise into the service.
   */
  fun subscribeOnProxyState(lifetime: Lifetime) {
    ApplicationManager.getApplication().messageBus.subscribe(lifetime, ConnectionConfigurationWidgetInternalListener.TOPIC, object : ConnectionConfigurationWidgetInternalListener {
      private val traceMessagePrefix = ""
      override fun onStateChanged(state: Boolean) {
        if (logger.isTraceEnabled) {
          logger.trace(traceMessagePrefix + state + "")
        }
        enabledProperty.set(state)
      }
    })
  }

  /**
   * Every 500 ms a background loop schedules a UI-thread update of the speed text built from all
   * registered wires. It does not wait for that update, and it stops once the lifetime ends and
   * isActive turns false.
   */
  fun startWireStatsUpdater(lifetime: Lifetime) {
    lifetime.launchNonUrgentBackground {
      while (isActive) {
        launchChildOnUi {
          transportSpeedStateProperty.set(WireStatsPresentationUtil.getWireStatsPresentableText(WireStatsRegistryService.getInstance().registeredWires))
        }
        delay(500)
      }
    }
  }

  /**
   * Resets only properties that are not at their default, across both ping delays and the current
   * connectionConfigProperties.
   */
  open fun resetConfiguration() {
    allConfigProperties.forEach { if (!it.isDefault) it.reset() }
  }

  /**
   * Links each of the five duration properties to its matching componentState field, so edits are
   * saved.
   */
  private fun subscribeStateOnPropertiesChange() {
    delayPingDirectProperty.updateStatePropertyOnChange(lifetime, componentState.delayPingDirect)
    delayPingUiProperty.updateStatePropertyOnChange(lifetime, componentState.delayPingUi)
    connectionIdleTimeoutProperty.updateStatePropertyOnChange(lifetime, componentState.connectionIdleTimeout)
    pingsIntervalProperty.updateStatePropertyOnChange(lifetime, componentState.pingsInterval)
    transportLifetimeTerminationDelayProperty.updateStatePropertyOnChange(lifetime, componentState.transportLifetimeTerminationDelay)
  }

  /**
   * init calls this before subscribeStateOnPropertiesChange, so the saved values are in place
   * before changes start being written back to componentState.
   */
  private fun applyValuesFromState() {
    delayPingDirectProperty.applyStateProperty(componentState.delayPingDirect)
    delayPingUiProperty.applyStateProperty(componentState.delayPingUi)
    connectionIdleTimeoutProperty.applyStateProperty(componentState.connectionIdleTimeout)
    pingsIntervalProperty.applyStateProperty(componentState.pingsInterval)
    transportLifetimeTerminationDelayProperty.applyStateProperty(componentState.transportLifetimeTerminationDelay)
  }

  /**
   * The stored transport delay is what the init advise and the connected handler send to the wire.
   */
  private fun onDirectPingDelayChanged(duration: Duration) {
    delayPingDirectOneSideProperty.set(duration.toTransportDelay())
  }

  private fun onUiPingDelayChanged(duration: Duration) {
    uiThreadDelayProcessor.setDelay(duration)
  }

  /**
   * Values of 1000 ms or more are divided by 1000.0 and formatted, then padded to width 5 with a
   * suffix; smaller values are shown as integers padded to width 4 with another suffix. For
   * example, 1500 formats 1.5, while 42 becomes "  42" plus the suffix.
   */
  private fun delayPresentation(valueMs: Int) =
    if (valueMs >= 1000) decodeString(-126744690 + -(-31875).toChar().code, -126744690 - 19509, 50577661656273L.toInt()).format(valueMs / 1000.0).padStart(5) + decodeString(-126744690 + -(-31881).toChar().code, 126744690 + 11688, 50577661656273L.toInt())
    else valueMs.toString().padStart(4) + decodeString(-126744690 + -(-31874).toChar().code, -126744690 - 28432, 50577661656273L.toInt())

  /**
   * Copies a saved number, as text, and its unit into the editable property.
   */
  protected fun ConnectionConfigDurationProperty.applyStateProperty(property: ConnectionConfigDurationStateProperty) {
    value.set(property.value.toString())
    unit.set(property.unit)
  }

  /**
   * On every change, saves the text parsed as a Long and the unit. Text that does not parse is
   * saved as 0, so "250" stores 250 and "abc" stores 0.
   */
  protected fun ConnectionConfigDurationProperty.updateStatePropertyOnChange(lifetime: Lifetime,
                                                                             stateProperty: ConnectionConfigDurationStateProperty) {
    subscribeOnChange(lifetime) {
      stateProperty.value = it.value.toLongOrNull() ?: 0
      stateProperty.unit = it.unit
    }
  }

  /**
   * Order matters: load saved values, then subscribe for saving, then start the UI delay loop,
   * then attach the forwarding handlers.
   */
  init {
    applyValuesFromState()
    subscribeStateOnPropertiesChange()
    uiThreadDelayProcessor.launchUiDelaysProcessor()

    enabledProperty.adviseNotNull(lifetime) { enabled ->
      service<ConnectionConfigurationWidgetService>().isEnabled = enabled
    }

    // Each new one-side delay goes to the current session's wire api. The send is skipped with an
    // info log when that client has no handle, and skipped silently while the widget is disabled.
    delayPingDirectOneSideProperty.advise(lifetime) { duration ->

      val clientSession = ClientSessionsUtil.getCurrentSession(ApplicationManager.getApplication())
      val wireHandle = getWireStorage().getHandle(clientSession.clientId)

      if (wireHandle == null) {
        logger.info(decodeString(-417982230 - -(-18040).toChar().code, 417982230 - (-18722).toChar().code, 71314054916769L.toInt()))
        return@advise
      }

      val service = service<ConnectionConfigurationWidgetService>()
      if (!service.isEnabled) return@advise

      wireHandle.api.setPingDelay(duration)
    }
  }

  companion object {
    // encoded string table, each entry is decoded on first use by decodeString
    private val encodedStrings: Array<String?> = run {
      val strings = arrayOfNulls<String>(27)
      var count = 0
      var data = ""
      var chunkLength = 8
      var position = -1
      var key = 95
      var lastPart = false
      while (true) {
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        for (i in chars.indices) {
          val mask = when (i % 7) { 0 -> 110; 1 -> 68; 2 -> 50; 3 -> 71; 4 -> 65; 5 -> 116; else -> 103 }
          chars[i] = (chars[i].code xor (key xor mask)).toChar()
        }
        strings[count++] = String(chars).intern()
        position += chunkLength
        if (position < data.length) {
          chunkLength = data[position].code
          continue
        }
        if (lastPart) break
        // the second part of the table uses another chunk length and key
        data = ""
        chunkLength = 13
        position = -1
        key = 3
        lastPart = true
      }
      strings
    }

    /**
     * Per-slot cache filled by decodeString, so each entry is decoded at most once per slot value.
     */
    private val decodedStrings = arrayOfNulls<String>(27)

    private val logger = Logger.getInstance(Companion::class.java)

    /**
     * Every DurationUnit except nanoseconds and microseconds, which leaves milliseconds, seconds,
     * minutes, hours and days.
     */
    val durationUnitValues: List<DurationUnit> = DurationUnit.entries.filter { it != DurationUnit.NANOSECONDS && it != DurationUnit.MICROSECONDS }

    /**
     * The slot is id XOR key XOR -0x735, kept to 16 bits. A cached result is returned at once;
     * otherwise the entry's first char selects a shift, and the low and second bytes of seed XOR
     * key, each reduced by that shift, become the even-index and odd-index keys.
     */
    private fun decodeString(id: Int, seed: Int, key: Int): String {
      val slot = (id xor key xor -0x735) and 0xffff
      decodedStrings[slot]?.let { return it }
      val chars = encodedStrings[slot]!!.toCharArray()
      // Maps the first char's low byte to a shift amount, with 190 for any byte the table does not
      // list.
      val shift = when (chars[0].code and 0xff) {
        0 -> 71; 1 -> 130; 2 -> 236; 3 -> 58; 4 -> 90; 5 -> 220; 6 -> 132; 7 -> 153; 8 -> 103; 9 -> 2
        10 -> 77; 11 -> 248; 12 -> 163; 13 -> 138; 14 -> 115; 15 -> 194; 16 -> 131; 17 -> 95; 18 -> 33; 19 -> 86
        20 -> 123; 21 -> 3; 22 -> 73; 23 -> 240; 24 -> 204; 25 -> 23; 26 -> 235; 27 -> 135; 28 -> 185; 29 -> 183
        30 -> 156; 31 -> 133; 32 -> 72; 33 -> 108; 34 -> 201; 35 -> 53; 36 -> 81; 37 -> 177; 38 -> 12; 39 -> 109
        40 -> 221; 41 -> 134; 42 -> 205; 43 -> 180; 44 -> 145; 45 -> 198; 46 -> 48; 47 -> 212; 48 -> 144; 49 -> 216
        50 -> 253; 51 -> 101; 52 -> 60; 53 -> 20; 54 -> 167; 55 -> 192; 56 -> 178; 57 -> 136; 58 -> 92; 59 -> 104
        60 -> 152; 61 -> 158; 62 -> 179; 63 -> 168; 64 -> 228; 65 -> 155; 66 -> 97; 67 -> 112; 68 -> 9; 69 -> 76
        70 -> 8; 71 -> 254; 72 -> 159; 73 -> 195; 74 -> 102; 75 -> 121; 76 -> 151; 77 -> 16; 78 -> 41; 79 -> 46
        80 -> 224; 81 -> 29; 82 -> 125; 83 -> 141; 84 -> 127; 85 -> 188; 86 -> 24; 87 -> 199; 88 -> 243; 89 -> 32
        90 -> 200; 91 -> 233; 92 -> 146; 93 -> 18; 94 -> 13; 95 -> 157; 96 -> 210; 97 -> 4; 98 -> 34; 99 -> 30
        100 -> 28; 101 -> 196; 102 -> 184; 103 -> 202; 104 -> 49; 105 -> 43; 106 -> 54; 107 -> 55; 108 -> 249; 109 -> 149
        110 -> 171; 111 -> 64; 112 -> 85; 113 -> 87; 114 -> 229; 115 -> 143; 116 -> 206; 117 -> 147; 118 -> 191; 119 -> 150
        120 -> 124; 121 -> 110; 122 -> 175; 123 -> 74; 124 -> 65; 125 -> 222; 126 -> 19; 127 -> 26; 128 -> 176; 129 -> 83
        130 -> 100; 131 -> 107; 132 -> 208; 133 -> 239; 134 -> 117; 135 -> 126; 136 -> 246; 137 -> 88; 138 -> 252; 139 -> 227
        140 -> 241; 141 -> 173; 142 -> 35; 143 -> 114; 144 -> 44; 145 -> 79; 146 -> 223; 147 -> 36; 148 -> 218; 149 -> 99
        150 -> 234; 151 -> 40; 152 -> 93; 153 -> 219; 154 -> 14; 155 -> 10; 156 -> 17; 157 -> 250; 158 -> 120; 159 -> 213
        160 -> 164; 161 -> 38; 162 -> 82; 163 -> 232; 164 -> 96; 165 -> 160; 166 -> 75; 167 -> 231; 168 -> 6; 169 -> 203
        170 -> 25; 171 -> 142; 172 -> 116; 173 -> 59; 174 -> 181; 175 -> 47; 176 -> 214; 177 -> 62; 178 -> 66; 179 -> 211
        180 -> 1; 181 -> 122; 182 -> 27; 183 -> 187; 184 -> 67; 185 -> 139; 186 -> 89; 187 -> 230; 188 -> 166; 189 -> 244
        190 -> 51; 191 -> 91; 192 -> 169; 193 -> 186; 194 -> 182; 195 -> 52; 196 -> 69; 197 -> 50; 198 -> 215; 199 -> 37
        200 -> 106; 201 -> 193; 202 -> 207; 203 -> 154; 204 -> 161; 205 -> 22; 206 -> 119; 207 -> 242; 208 -> 245; 209 -> 140
        210 -> 21; 211 -> 57; 212 -> 0; 213 -> 225; 214 -> 63; 215 -> 15; 216 -> 94; 217 -> 61; 218 -> 7; 219 -> 5
        220 -> 255; 221 -> 251; 222 -> 209; 223 -> 11; 224 -> 70; 225 -> 129; 226 -> 172; 227 -> 197; 228 -> 174; 229 -> 80
        230 -> 247; 231 -> 217; 232 -> 170; 233 -> 137; 234 -> 111; 235 -> 226; 236 -> 162; 237 -> 189; 238 -> 105; 239 -> 237
        240 -> 98; 241 -> 118; 242 -> 68; 243 -> 45; 244 -> 148; 245 -> 31; 246 -> 42; 247 -> 84; 248 -> 113; 249 -> 39
        250 -> 128; 251 -> 56; 252 -> 78; 253 -> 165; 254 -> 238
        else -> 190
      }
      val mixed = seed xor key
      var evenKey = (mixed and 0xff) - shift
      // Wraps below zero into 0–255; for example, a low byte of 10 with shift 20 gives 246.
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // Rotates the 8-bit key right by 3 and mixes in the char just decoded, so each position
          // depends on the ones before it; for example, 9 rotates to 33 before the XOR.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // Interned and cached in the slot so later calls with the same slot return this instance.
      val result = String(chars).intern()
      decodedStrings[slot] = result
      return result
    }
  }
}
