/*
 * Prepares and launches the IDE as an unattended remote-development host. premain settles the
 * new-UI choice and marks the application as unattended. start then applies the initial settings
 * and parses the options from buildCommonRemoteModeCliOptions. It records the restart arguments,
 * initializes the host inside a telemetry span and publishes the join link. All literal text comes
 * from a table filled in init and decoded lazily by decodeString, while several settings are read
 * or written through static methods that ProtocolReflection resolves from numeric identifiers.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.remoteDev.tracing.RDCT
import com.intellij.ui.ExperimentalUI
import com.intellij.ui.IconManager
import com.intellij.ui.NewUiValue
import com.intellij.util.Restarter
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.ProtocolReflection
import com.jetbrains.rdserver.ports.FixedPort
import com.jetbrains.rdserver.ports.HostPort
import com.jetbrains.rdserver.unattendedHost.connection.UnattendedModeManagerImpl
import io.opentelemetry.api.trace.StatusCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.apache.commons.cli.DefaultParser
import org.apache.commons.cli.Option
import org.apache.commons.cli.Options
import java.lang.reflect.InvocationTargetException
import java.net.InetAddress
import java.util.concurrent.CancellationException
import kotlin.io.path.exists

internal object UnattendedStarterUtil {

  // Encrypted string table and the cache of already decoded entries
  private val encryptedStrings: Array<String?>
  /**
   * Parallel to encryptedStrings and indexed by the same slot; a null entry means that slot has
   * not been decoded yet.
   */
  private val decodedStrings: Array<String?>

  /**
   * Walks a packed source in chunks. Each chunk's characters are XORed with charKey combined with
   * a shift that repeats every seven positions, then interned and stored. The character after a
   * chunk gives the next chunk's length.
   */
  init {
    val strings = arrayOfNulls<String>(32)
    var count = 0
    var data = ""
    var dataLength = data.length
    var chunkLength = 25
    var index = -1
    var charKey = 126
    var secondPart = false
    while (true) {
      index++
      val chars = data.substring(index, index + chunkLength).toCharArray()
      var j = 0
      do {
        val shift = when (j % 7) { 0 -> 6; 1 -> 42; 2 -> 99; 3 -> 16; 4 -> 11; 5 -> 30; else -> 24 }
        chars[j] = (chars[j].code xor (charKey xor shift)).toChar()
        j++
      } while (j < chars.size)
      // The table has 32 slots, so more than 32 chunks across both passes would throw
      // ArrayIndexOutOfBoundsException.
      strings[count++] = String(chars).intern()
      index += chunkLength
      if (index < dataLength) {
        chunkLength = data[index].code
        continue
      }
      // When the first source runs out, the loop switches once to a second source with its own
      // starting chunk length and key, and secondPart stops it after that pass.
      if (secondPart) break
      data = ""
      dataLength = data.length
      chunkLength = 4
      index = -1
      charKey = 17
      secondPart = true
    }
    encryptedStrings = strings
    decodedStrings = arrayOfNulls(32)
  }

  private val logger = Logger.getInstance(UnattendedStarterUtil::class.java)

  /**
   * Set only by premain when it overrides the UI mode for the session; start reads it to decide
   * whether to persist that state on the EDT.
   */
  var needsToStoreNewUiInStart: Boolean = false
    private set

  /**
   * Should run before start, because start acts on needsToStoreNewUiInStart, which only this
   * method sets.
   */
  internal fun premain() {
    val seed = 98750675737188L
    val reflectiveArgs = ProtocolReflection.packArgs(decodeString(-787665599, -787645584, seed.toInt()))
    val reflectiveMethod = ProtocolReflection.resolveMethod(-2845868842488695878L, seed)
    val rawValue = try {
      reflectiveMethod.invoke(null, *reflectiveArgs) as String?
    }
    catch (e: InvocationTargetException) {
      // Unwraps the reflective wrapper so callers see the exception thrown by the invoked method
      // itself.
      throw e.targetException
    }
    // A null result means no usable value was found, which leads to the marker-file check below.
    var isNewUI = UnattendedModeManagerImpl.toBooleanWithNumerics(rawValue)
    if (isNewUI != null) {
      logger.info(decodeString(-787665600, 787666763, seed.toInt()) + isNewUI + decodeString(-787665597, -787646111, seed.toInt()))
    }
    else {
      // If the marker file is absent from the config directory, new UI defaults to true; if it
      // exists, isNewUI stays null and no override happens.
      val markerFile = PathManager.getConfigDir().resolve(decodeString(-787665598, 787657045, seed.toInt()))
      if (!markerFile.exists()) {
        logger.info(decodeString(-787665596, -787645775, seed.toInt()))
        isNewUI = true
      }
    }
    // Overrides only when a decision exists and differs from the current mode. For example,
    // isNewUI = true while new UI is already active changes nothing and leaves the flag false.
    if (isNewUI != null && isNewUI != ExperimentalUI.isNewUI()) {
      NewUiValue.overrideNewUiForOneRemDevSession(isNewUI)
      needsToStoreNewUiInStart = true
    }
    UnattendedModeManagerImpl.instance.isUnattendedMode = true
  }

  /**
   * Calls the same resolved method (identifier 8812645029772959183L) with up to three argument
   * pairs in a fixed order. The first pair is sent only when shouldTrustAllProjects is set, and
   * any failure stops the remaining calls.
   */
  private fun setupInitialConfiguration() {
    val seed = 116907502436104L
    logger.info(decodeString(1507362859, 1507374731, seed.toInt()))

    if (UnattendedModeManagerImpl.shouldTrustAllProjects) {
      val trustArgs = ProtocolReflection.packArgs(decodeString(1507362858, 1507362344, seed.toInt()),
                                                  decodeString(1507362853, -1507368654, seed.toInt()))
      val trustMethod = ProtocolReflection.resolveMethod(8812645029772959183L, seed)
      try {
        trustMethod.invoke(null, *trustArgs)
      }
      catch (e: InvocationTargetException) {
        throw e.targetException
      }
    }

    val firstArgs = ProtocolReflection.packArgs(decodeString(1507362852, 1507373792, seed.toInt()),
                                                decodeString(1507362855, -1507364385, seed.toInt()))
    val firstMethod = ProtocolReflection.resolveMethod(8812645029772959183L, seed)
    try {
      firstMethod.invoke(null, *firstArgs)
    }
    catch (e: InvocationTargetException) {
      throw e.targetException
    }

    val secondArgs = ProtocolReflection.packArgs(decodeString(1507362854, -1507391880, seed.toInt()),
                                                 decodeString(1507362849, -1507388871, seed.toInt()))
    val secondMethod = ProtocolReflection.resolveMethod(8812645029772959183L, seed)
    try {
      secondMethod.invoke(null, *secondArgs)
    }
    catch (e: InvocationTargetException) {
      throw e.targetException
    }
  }

  /**
   * Parses with stopAtNonOption = true, so tokens that are not recognized options, and everything
   * after the first of them, come back as leftover arguments instead of causing an error.
   * Recognized options are dropped together with their values.
   */
  internal fun stripRemoteDevArguments(args: List<String>): Array<String>  {
    val parser = DefaultParser()
    val options = buildCommonRemoteModeCliOptions()
    val line = parser.parse(options, args.toTypedArray(), true)
    return line.getArgs()
  }


  internal suspend fun start(defaultPort: HostPort, args: List<String>, overrideOptionSet: Options? = null) {
    val seed = 64430241276705L
    // Icons are activated explicitly only when running headless.
    if (application.isHeadlessEnvironment) {
      IconManager.activate(null)
    }
    setupInitialConfiguration()
    CustomInstallPathHelper.checkPath()

    if (needsToStoreNewUiInStart) {
      // Runs on the EDT with any modality, so the UI state is stored even if a modal dialog is
      // open.
      withContext(Dispatchers.EDT + ModalityState.any().asContextElement()) {
        UiSessionStateKeeper.instance.execute2()
      }
    }

    val parser = DefaultParser()

    val options = overrideOptionSet ?: buildCommonRemoteModeCliOptions()
    // Default options tolerate unknown tokens. A caller-supplied option set is parsed strictly, so
    // an unrecognized option makes DefaultParser throw.
    val line = parser.parse(options, args.toTypedArray(), overrideOptionSet == null)

    var port = defaultPort
    // A port value replaces defaultPort with a FixedPort; non-numeric text throws
    // NumberFormatException from toInt.
    val portOptVal = line.getOptionValue('p')
    if (portOptVal != null) {
      port = FixedPort(portOptVal.toInt())
    }

    // InetAddress.getByName resolves the value and throws UnknownHostException when it cannot.
    val cwmHostNonLocalAddress = line.getOptionValue('l')?.let { InetAddress.getByName(it) }

    // The restart argument list starts with a fixed entry, then gets a flag-and-value pair for
    // each of the 'l' and 'p' values that was given. A restarted host therefore reuses the same
    // address and port.
    val cwmHostAdditionalArgs: MutableList<String> = mutableListOf(decodeString(-1436871660, 1436872932, seed.toInt()))

    line.getOptionValue('l')?.let { cwmHostAdditionalArgs.addAll(listOf(decodeString(-1436871659, -1436844553, seed.toInt()), it)) }

    line.getOptionValue('p')?.let { cwmHostAdditionalArgs.addAll(listOf(decodeString(-1436871658, 1436866126, seed.toInt()), it)) }

    Restarter.setMainAppArgs(cwmHostAdditionalArgs)

    val tracer = TelemetryManager.getTracer(RDCT)

    val span = tracer.spanBuilder(decodeString(-1436871657, 1436857866, seed.toInt())).startSpan()

    try {
      // makeCurrent scopes the span to this block, and use closes that scope even on failure.
      span.makeCurrent().use {
        UnattendedModeManagerImpl.instance.initUnattendedMode(cwmHostNonLocalAddress, port)
        // Throws NullPointerException if initialization produced no direct link.
        val link = UnattendedModeManagerImpl.instance.remoteDevDirectLink()!!
        val directMsg = decodeString(-1436871662, -1436845831, seed.toInt()) + link
        // The link goes to standard output as well as to the log, so whoever launched the process
        // can read it.
        println(directMsg)
        logger.info(decodeString(-1436871661, 1436865295, seed.toInt()) + link)
      }
    }
    catch (e: CancellationException) {
      throw e
    }
    catch (e: Throwable) {
      span.setStatus(StatusCode.ERROR)
      throw e
    }
    finally {
      // The span is ended on every path, including cancellation.
      span.end()
    }
  }

  /**
   * Builds two long-only options, each taking one argument. start uses this set when no override
   * is given, and stripRemoteDevArguments uses it too, so both agree on which tokens are consumed.
   */
  internal fun buildCommonRemoteModeCliOptions(): Options {
    val seed = 81961713747341L
    val options = Options()

    val firstOption = Option.builder("").longOpt(decodeString(-852839759, -852820710, seed.toInt()))
      .desc(decodeString(-852839758, 852831827, seed.toInt())).hasArg()
      .argName(decodeString(-852839757, -852821659, seed.toInt())).build()
    options.addOption(firstOption)

    val secondOption = Option.builder("").longOpt(decodeString(-852839756, -852836907, seed.toInt()))
      .desc(decodeString(-852839755, -852843782, seed.toInt())).hasArg()
      .argName(decodeString(-852839754, -852837097, seed.toInt())).build()
    options.addOption(secondOption)

    return options
  }

  // Decodes an entry of the encrypted string table on first use and caches it
  private fun decodeString(index: Int, key: Int, seed: Int): String {
    // The slot is index XOR seed XOR a fixed mask, kept to its low 16 bits. The result must fall
    // within the 32 table entries, otherwise the array access throws.
    val slot = (index xor seed xor 0xfffff725.toInt()) and 0xffff
    // Decoding happens once per slot; later calls return the cached interned string.
    if (decodedStrings[slot] == null) {
      val chars = encryptedStrings[slot]!!.toCharArray()
      // The low byte of the first encoded character selects a shift from a fixed 256-entry table.
      val shift = when (chars[0].code and 0xff) {
        0 -> 164; 1 -> 226; 2 -> 202; 3 -> 195; 4 -> 52; 5 -> 235; 6 -> 39; 7 -> 154
        8 -> 246; 9 -> 251; 10 -> 201; 11 -> 173; 12 -> 243; 13 -> 86; 14 -> 98; 15 -> 62
        16 -> 158; 17 -> 49; 18 -> 225; 19 -> 116; 20 -> 113; 21 -> 97; 22 -> 8; 23 -> 170
        24 -> 153; 25 -> 44; 26 -> 78; 27 -> 168; 28 -> 166; 29 -> 203; 30 -> 133; 31 -> 156
        32 -> 112; 33 -> 55; 34 -> 157; 35 -> 107; 36 -> 196; 37 -> 212; 38 -> 136; 39 -> 68
        40 -> 111; 41 -> 163; 42 -> 23; 43 -> 27; 44 -> 143; 45 -> 67; 46 -> 5; 47 -> 43
        48 -> 10; 49 -> 84; 50 -> 33; 51 -> 138; 52 -> 176; 53 -> 94; 54 -> 18; 55 -> 223
        56 -> 110; 57 -> 214; 58 -> 87; 59 -> 99; 60 -> 61; 61 -> 42; 62 -> 93; 63 -> 239
        64 -> 64; 65 -> 238; 66 -> 28; 67 -> 188; 68 -> 88; 69 -> 175; 70 -> 207; 71 -> 155
        72 -> 76; 73 -> 252; 74 -> 14; 75 -> 45; 76 -> 47; 77 -> 82; 78 -> 63; 79 -> 91
        80 -> 192; 81 -> 187; 82 -> 222; 83 -> 19; 84 -> 124; 85 -> 197; 86 -> 1; 87 -> 109
        88 -> 100; 89 -> 125; 90 -> 249; 91 -> 96; 92 -> 6; 93 -> 253; 94 -> 101; 95 -> 37
        96 -> 205; 97 -> 51; 98 -> 198; 99 -> 171; 100 -> 174; 101 -> 65; 102 -> 224; 103 -> 255
        104 -> 85; 105 -> 92; 106 -> 83; 107 -> 95; 108 -> 215; 109 -> 165; 110 -> 103; 111 -> 104
        112 -> 139; 113 -> 184; 114 -> 2; 115 -> 123; 116 -> 227; 117 -> 185; 118 -> 115; 119 -> 3
        120 -> 147; 121 -> 220; 122 -> 242; 123 -> 0; 124 -> 191; 125 -> 190; 126 -> 131; 127 -> 34
        128 -> 183; 129 -> 150; 130 -> 146; 131 -> 129; 132 -> 167; 133 -> 46; 134 -> 119; 135 -> 16
        136 -> 7; 137 -> 152; 138 -> 250; 139 -> 232; 140 -> 57; 141 -> 172; 142 -> 148; 143 -> 58
        144 -> 117; 145 -> 15; 146 -> 137; 147 -> 160; 148 -> 128; 149 -> 74; 150 -> 135; 151 -> 31
        152 -> 32; 153 -> 30; 154 -> 126; 155 -> 213; 156 -> 17; 157 -> 209; 158 -> 105; 159 -> 218
        160 -> 21; 161 -> 90; 162 -> 180; 163 -> 50; 164 -> 66; 165 -> 89; 166 -> 22; 167 -> 13
        168 -> 73; 169 -> 216; 170 -> 199; 171 -> 9; 172 -> 182; 173 -> 40; 174 -> 189; 175 -> 240
        176 -> 186; 177 -> 12; 178 -> 75; 179 -> 145; 180 -> 248; 181 -> 144; 182 -> 48; 183 -> 206
        184 -> 122; 185 -> 26; 186 -> 221; 187 -> 41; 188 -> 24; 189 -> 181; 190 -> 56; 191 -> 211
        192 -> 151; 193 -> 36; 194 -> 210; 195 -> 20; 196 -> 134; 197 -> 254; 198 -> 217; 199 -> 77
        200 -> 108; 201 -> 25; 202 -> 244; 203 -> 4; 204 -> 228; 205 -> 231; 206 -> 72; 207 -> 79
        208 -> 114; 209 -> 229; 210 -> 230; 211 -> 120; 212 -> 80; 213 -> 179; 214 -> 127; 215 -> 178
        216 -> 200; 217 -> 118; 218 -> 204; 219 -> 71; 220 -> 208; 221 -> 193; 222 -> 29; 223 -> 245
        224 -> 241; 225 -> 234; 226 -> 54; 227 -> 11; 228 -> 35; 229 -> 70; 230 -> 53; 231 -> 237
        232 -> 130; 233 -> 194; 234 -> 233; 235 -> 140; 236 -> 106; 237 -> 132; 238 -> 177; 239 -> 59
        240 -> 142; 241 -> 162; 242 -> 38; 243 -> 159; 244 -> 102; 245 -> 161; 246 -> 149; 247 -> 81
        248 -> 219; 249 -> 247; 250 -> 169; 251 -> 236; 252 -> 69; 253 -> 60; 254 -> 141
        else -> 121
      }
      // Two starting keys come from the low and second bytes of key XOR seed, each minus shift and
      // wrapped into 0..255. For example, a byte of 10 with shift 30 gives -20 + 256 = 236.
      val mixed = key xor seed
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate running keys. After each use, the key is rotated right
      // by 3 within 8 bits and XORed with the decoded character, so every output depends on the
      // earlier characters of the same parity.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      decodedStrings[slot] = String(chars).intern()
    }
    return decodedStrings[slot]!!
  }
}
