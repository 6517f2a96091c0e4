/*
 * Starts the IDE as a non-headless unattended remote-development host and handles its command
 * line. premain and start run UnattendedStarterUtil first and then the parent starter.
 * openProjectIfNeeded passes the launch arguments to processExternalCommandLine. That method
 * parses the options and starts unattended mode through UnattendedModeManagerImpl, then logs and
 * prints the connection links and either opens the requested project or postpones the welcome
 * frame. Startup failures become a CliResult with exit code 3, and a nonzero exit code makes
 * openProjectIfNeeded schedule an application exit.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.featureStatistics.fusCollectors.LifecycleUsageTriggerCollector
import com.intellij.ide.AppLifecycleListener
import com.intellij.ide.CliResult
import com.intellij.idea.IdeStarter
import com.intellij.openapi.application.Application
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.diagnostic.ControlFlowException
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.progress.ProcessCanceledException
import com.intellij.openapi.rd.util.lifetime
import com.intellij.openapi.ui.messages.MessagesService
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.platform.diagnostic.telemetry.impl.span
import com.intellij.remoteDev.tracing.RDCT
import com.intellij.remoteDev.util.RemoteDevProtocolUtil
import com.intellij.remoteDev.util.SshLinkConnectionDetails
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.ProtocolReflection
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.links.LinkPublisher
import com.jetbrains.rdserver.ports.DefaultPortProvider
import com.jetbrains.rdserver.ports.FixedPort
import com.jetbrains.rdserver.ports.PortProvider
import com.jetbrains.rdserver.lux.services.LuxHostService
import com.jetbrains.rdserver.unattendedHost.connection.DirectConnectionDetails
import com.jetbrains.rdserver.unattendedHost.connection.UnattendedModeManagerImpl
import com.jetbrains.rdserver.unattendedHost.status.UnattendedHostRecentTrackingHelper
import io.opentelemetry.api.trace.StatusCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.apache.commons.cli.CommandLine
import org.apache.commons.cli.DefaultParser
import org.apache.commons.cli.Options
import org.apache.commons.cli.ParseException
import java.lang.reflect.InvocationTargetException
import java.net.InetAddress
import java.nio.file.Paths
import java.util.concurrent.CancellationException

/**
 * Starts the IDE as an unattended remote development host.
 */
open class UnattendedHostStarter : IdeStarter() {
  /**
   * Default null means start logs no warning; a subclass returning a name gets it logged between
   * two decoded fragments.
   */
  protected open fun getLegacyCommandName(): String? = null

  /**
   * Final and fixed to false, so no subclass can report this starter as headless.
   */
  final override val isHeadless: Boolean
    get() = false

  @Override
  override fun premain(args: List<String>) {
    // Unattended setup runs before the parent's premain, so the parent starts with that setup
    // already in place.
    UnattendedStarterUtil.premain()
    super.premain(args)
  }

  @Override
  override suspend fun start(args: List<String>): Unit {
    // toInt keeps only the low 32 bits of the literal; the result is the key for every
    // decodeString call in this method.
    val stringKey = 129066229965589L.toInt()
    val legacyCommandName = getLegacyCommandName();
    if (legacyCommandName != null) {
      logger.warn(decodeString(1832249800, 1832252502, stringKey) + getLegacyCommandName()
                  + decodeString(1832249803, -1832240518, stringKey))
    }
    // The default port provider and the shared cliOptions reach UnattendedStarterUtil before the
    // parent's start runs.
    UnattendedStarterUtil.start(getDefaultPort(), args, cliOptions)
    super.start(args)
  }

  @Override
  override suspend fun openProjectIfNeeded(
    args: List<String>,
    app: Application,
    coroutineScope: CoroutineScope,
    publisher: AppLifecycleListener
  ) {
    // The telemetry span covers only the appFrameCreated notification.
    span(decodeString(1886772642, -1886776109, 120489125746554L.toInt())) {
      publisher.appFrameCreated(args)
    }

    // Launched on the given scope so the usage report does not delay the command-line handling
    // below.
    coroutineScope.launch {
      LifecycleUsageTriggerCollector.onIdeStart()
    }

    // The launch arguments go through the same handler used for external invocations, with no
    // current directory.
    val result1: CliResult = processExternalCommandLine(args, null)
    val tcpLink: String? = UnattendedModeManagerImpl.getInstance().remoteDevDirectLink()
    if (result1.exitCode == 0) {
      // The !! assumes a zero exit code means initUnattendedMode succeeded and produced the direct
      // link.
      onConnectionInitialized(application.lifetime, tcpLink!!)
    }

    // For failures from reportStartupException this message holds the exception text and stack
    // trace, and it goes to both the log and stdout.
    result1.message?.let {
      logger.info(it)
      println(it)
    }

    // On any nonzero exit code the application is exited later on the UI thread: forced, already
    // confirmed, without restart.
    if (result1.exitCode != 0) {
      application.invokeLater {
        application.exit(true, true, false)
      }
    }
  }

  /**
   * Returning true lets external invocations reach processExternalCommandLine.
   */
  override fun canProcessExternalCommandLine(): Boolean = true

  /**
   * Used when -p is absent and passed to UnattendedStarterUtil.start; subclasses may return
   * another provider.
   */
  open fun getDefaultPort(): PortProvider = DefaultPortProvider

  @Override
  override suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult {
    val stringKey = 45209326343386L.toInt()
    val parser = DefaultParser()
    val line: CommandLine
    try {
      // A parse error returns the help result instead of throwing.
      line = parser.parse(cliOptions, args.toTypedArray())
    } catch (e: ParseException) {
      return printHelpAndExitWithError(decodeString(-500589056, -500581689, stringKey), cliOptions)
    }
    if (line.hasOption(decodeString(-500589055, 500569256, stringKey))) {
      return printHelpAndExitWithError(decodeString(-500589042, 500566444, stringKey), cliOptions)
    }

    logger.info(decodeString(-500589041, 500592683, stringKey))

    val manager = UnattendedModeManagerImpl.getInstance()
    // For example, "-p 5990" gives FixedPort(5990). A non-numeric value makes toInt throw before
    // unattended mode starts, and without -p the default provider is used.
    val port: PortProvider = line.getOptionValue('p')?.toInt()?.let(::FixedPort) ?: getDefaultPort()
    // When -l is absent the address stays null and is passed to initUnattendedMode as null.
    val address: InetAddress? = line.getOptionValue('l')?.let { InetAddress.getByName(it) }
    // Collected messages are passed to prettyPrintLinks along with the links.
    val startupErrors = mutableListOf<String>()
    val sshLinkHost = getSshLinkHost(line)
    // The error field is set only when the host fell back to a looked-up value, so a host given on
    // the command line adds nothing here.
    sshLinkHost.error?.let { startupErrors += it }
    val sshLinkUser = getSshLinkUser(line)
    sshLinkUser.error?.let { startupErrors += it }

    // Without the option the port falls back to 22 and the message is recorded in startupErrors. A
    // non-numeric value makes toInt throw instead.
    val sshLinkPort: Int = if (line.getOptionValue(decodeString(-500589044, 500577898, stringKey))?.toInt() == null) {
      val errorMessage = decodeString(-500589043, 500579312, stringKey)
      logger.trace(errorMessage)
      startupErrors += errorMessage
      22
    } else {
      line.getOptionValue(decodeString(-500589046, -500592396, stringKey))?.toInt()!!
    }
    // With at most one positional argument the flag is forced true, but no project opens unless
    // args[1] supplies a path.
    val openFirstProject: Boolean = line.hasOption(decodeString(-500589045, 500579983, stringKey))
        || line.args.size <= 1
    // This is thrown outside the try blocks below, so more than three positional arguments
    // propagate out of this method.
    if (line.args.size > 3) throw IllegalStateException(decodeString(-500589048, -500587204, stringKey))

    // Relative paths resolve against the JVM's working directory, not against currentDirectory. A
    // null argument stays null.
    val requestedProjectPath: String? = line.args.getOrNull(1).ensureAbsolutePath()
    val socketForwarderProcessPath: String? = line.args.getOrNull(2).ensureAbsolutePath()

    // The span is ended in finally on every path, including the early return from the inner catch.
    val span = TelemetryManager.getTracer(RDCT)
      .spanBuilder(decodeString(-500589033, 500570416, stringKey))
      .startSpan()
    try {
      span.makeCurrent().use {
        val connectionDetails: DirectConnectionDetails = try {
          manager.initUnattendedMode(
            address,
            port
          )
        }
        catch (t: Throwable) {
          // Returning here leaves the span status unset, because the exception never reaches the
          // outer catch.
          return reportStartupException(t)
        }

        // The process id is printed to stdout and logged.
        val pid = ProcessHandle.current().pid()
        println(decodeString(-500589038, -500578315, stringKey) + pid)
        logger.info(decodeString(-500589037, -500591721, stringKey) + pid)
        logger.info(decodeString(-500589040, -500570711, stringKey) + connectionDetails.address.second)
        logger.info(decodeString(-500589039, 500590954, stringKey) + connectionDetails.joinToken)
        // The !! relies on initUnattendedMode having set up the direct link.
        val tcpLink = manager.remoteDevDirectLink()!!
        logger.info(decodeString(-500589026, 500594871, stringKey) + tcpLink)
        val homePath = PathManager.getHomePath()

        logger.info(decodeString(-500589028, 500565888, stringKey) + homePath)
        // Without a project path only the TCP link is printed, and nothing is published.
        if (requestedProjectPath == null)  {
          logger.info(decodeString(-500589032, -500564257, stringKey))
          prettyPrintLinks(tcpLink, null, null, startupErrors)
        }
        else {
          logger.info(decodeString(-500589027, -500574987, stringKey) + requestedProjectPath)
          // The HTTP URL and the gateway URL are built from the same link parameters, then
          // published and printed together.
          val link = SshLinkConnectionDetails(
            homePath,
            requestedProjectPath,
            sshLinkHost.value,
            sshLinkPort,
            sshLinkUser.value
          )
          val url = RemoteDevProtocolUtil.createHttpUrl(link.toParams())
          logger.info(decodeString(-500589030, -500570940, stringKey) + url)
          val gatewayUrl = RemoteDevProtocolUtil.createGatewayUrl(link.toParams())
          logger.info(decodeString(-500589029, 500592755, stringKey) + gatewayUrl)
          LinkPublisher.getInstance().publishLinks(url, gatewayUrl)
          prettyPrintLinks(tcpLink, url, gatewayUrl, startupErrors)
        }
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
      span.end()
    }

    try {
      // The flag comes from a static method looked up through ProtocolReflection and invoked with
      // a null receiver. Its String? result is converted by toBooleanWithNumerics, and == true
      // makes a null count as false. InvocationTargetException is unwrapped so the real cause
      // reaches reportStartupException.
      val isWelcomeFrameDisabled = ProtocolReflection.toArguments(decodeString(-500589031, 500583247, stringKey))
        .let { arguments ->
          try {
            ProtocolReflection.findMethod(6214687744170360068L, 45209326343386L).invoke(null, *arguments)
          }
          catch (e: InvocationTargetException) {
            throw e.targetException
          }
        }
        .let { it as String? }
        .let { UnattendedModeManagerImpl.toBooleanWithNumerics(it) } == true
      if (isWelcomeFrameDisabled) {
        // invokeAndWait blocks this coroutine until the single-option dialog is closed, so no
        // project opens before then.
        application.invokeAndWait {
          val dialogKey = 127161074293990L.toInt()
          val options = arrayOf(decodeString(22435330, -22426688, dialogKey))
          MessagesService.getInstance().showMessageDialog(
            project = null,
            message = decodeString(22435331, 22431555, dialogKey),
            title = decodeString(22435328, 22414569, dialogKey),
            options = options,
            icon = null,
            doNotAskOption = null)
        }
      }

      // Status renewal starts before the project opens. The forwarder path, which may be null, is
      // stored on the project under UNATTENDED_HOST_PROJECT_LINK_KEY.
      if (openFirstProject && requestedProjectPath != null)
      {
        UnattendedHostRecentTrackingHelper.startCommonStatusRenewal()
        val project = manager.openProject(requestedProjectPath)
        project.putUserData(UnattendedModeManagerImpl.UNATTENDED_HOST_PROJECT_LINK_KEY, socketForwarderProcessPath)
        logger.info(decodeString(-500589018, 500584969, stringKey) + requestedProjectPath
                    + decodeString(-500589017, 500580036, stringKey) + project.basePath)
      }
      else
      {
        // When no project is opened here, the welcome frame is postponed on the UI thread.
        application.invokeLater {
          LuxHostService.getInstance().postponeWelcomeFrameShowing()
        }
      }
    }
    catch (t: Throwable) {
      // Any failure in the dialog or project-opening step becomes an exit-code-3 result.
      return reportStartupException(t)
    }
    return CliResult.OK
  }

  /**
   * Empty by default; openProjectIfNeeded calls it with the application lifetime only when
   * command-line processing returned exit code 0.
   */
  protected open fun onConnectionInitialized(lifetime: Lifetime, tcpLink: String) {
  }

  /**
   * An explicit option value is returned with no error. Otherwise getSshHostAddress is tried: an
   * IllegalStateException is only warned about, and other throwables are logged as errors. If the
   * lookup fails, a decoded default replaces the value. The trace message becomes the error only
   * when the lookup succeeded.
   */
  private fun getSshLinkHost(cliResult: CommandLine): OptionWithError {
    val stringKey = 56911820020320L.toInt()
    var sshHostAddress: String? = cliResult.getOptionValue(decodeString(791613593, 791610810, stringKey))
    if (sshHostAddress != null) return OptionWithError(sshHostAddress)

    var loggedResult: String? = null
    try {
      sshHostAddress = getSshHostAddress()
      val message = decodeString(791613594, 791610031, stringKey) + sshHostAddress +
                    decodeString(791613595, 791610682, stringKey)
      loggedResult = message
      logger.trace(loggedResult)
    } catch (ise: IllegalStateException) {
      logger.warn(decodeString(791613588, 791616464, stringKey) + ise.message)
    } catch (t: Throwable) {
      logger.error(decodeString(791613589, -791618343, stringKey), t)
    }
    return OptionWithError(sshHostAddress ?: decodeString(791613590, -791609723, stringKey), loggedResult)
  }

  /**
   * Same scheme as getSshLinkHost, for the user name through getUserName: an explicit value has no
   * error, and a looked-up value carries its trace message as the error.
   */
  private fun getSshLinkUser(cliResult: CommandLine): OptionWithError {
    val stringKey = 39560792789048L.toInt()
    var userName: String? = cliResult.getOptionValue(decodeString(150969039, 150972907, stringKey))
    if (userName != null) return OptionWithError(userName)

    var loggedResult: String? = null
    try {
      userName = getUserName()
      val message = decodeString(150969032, -150984078, stringKey) + userName +
                    decodeString(150969033, 150964056, stringKey)
      loggedResult = message
      logger.trace(loggedResult)
    } catch (ise: IllegalStateException) {
      logger.warn(decodeString(150969034, -150989279, stringKey) + ise.message)
    } catch (t: Throwable) {
      logger.error(decodeString(150969035, 150970475, stringKey), t)
    }
    return OptionWithError(userName ?: decodeString(150969044, -150980961, stringKey), loggedResult)
  }

  /**
   * ProcessCanceledException and ControlFlowException are logged without the throwable, and every
   * other throwable is logged with its stack trace.
   */
  private fun logStartupException(t: Throwable) {
    val stringKey = 111854674966388L.toInt()
    when (t) {
      is ProcessCanceledException -> {
        logger.error(decodeString(-841663079, 841660521, stringKey))
      }
      is ControlFlowException -> {
        logger.error(decodeString(-841663078, 841647117, stringKey))
      }
      else -> {
        logger.error(decodeString(-841663077, 841647085, stringKey), t)
      }
    }
  }

  /**
   * The message and stack trace are written to stderr between two framing lines and then logged.
   * The same text becomes the message of a CliResult with exit code 3, which openProjectIfNeeded
   * prints again.
   */
  private fun reportStartupException(t: Throwable): CliResult {
    val stringKey = 87936118600744L.toInt()
    val exceptionInfo: String = decodeString(-958169408, 958187937, stringKey) + t.message +
                                decodeString(-958169407, 958197014, stringKey) + t.stackTraceToString()
    System.err.println(decodeString(-958169406, -958195090, stringKey))
    System.err.println(exceptionInfo)
    System.err.println(decodeString(-958169405, 958192296, stringKey))
    logStartupException(t)
    return CliResult(3, exceptionInfo)
  }

  companion object {
    /**
     * The init block fills encryptedStrings. decodedStrings caches each slot lazily on its first
     * decodeString call.
     */
    private val encryptedStrings = arrayOfNulls<String>(62)
    private val decodedStrings = arrayOfNulls<String>(62)

    // Unpacks the encoded string table used by decodeString.
    init {
      var count = 0
      var packed = ""
      var packedLength = packed.length
      var chunkLength = 4
      var position = -1
      var chunkKey = 72
      var secondPart = false
      while (true) {
        position++
        val chunk = packed.substring(position, position + chunkLength).toCharArray()
        for (j in chunk.indices) {
          val mask = when (j % 7) { 0 -> 96; 1 -> 92; 2 -> 124; 3 -> 60; 4 -> 77; 5 -> 49; else -> 105 }
          chunk[j] = (chunk[j].code xor (chunkKey xor mask)).toChar()
        }
        encryptedStrings[count++] = String(chunk).intern()
        position += chunkLength
        if (position < packedLength) {
          chunkLength = packed[position].code
          continue
        }
        if (secondPart) break
        packed = ""
        packedLength = packed.length
        chunkLength = '+'.code
        position = -1
        chunkKey = 16
        secondPart = true
      }
    }

    /**
     * Companion initializers run in textual order, so the init block above has already filled the
     * table when these decode.
     */
    @JvmField
    val cliPrefix: String = decodeString(-198824452, -198833646, 71902246332188L.toInt())
    @JvmField
    val canonicalCommandName: String = decodeString(-198824451, -198828408, 71902246332188L.toInt())
    /**
     * Protected and JvmStatic, so subclasses log through this same logger.
     */
    @JvmStatic
    protected val logger: Logger = Logger.getInstance(UnattendedHostStarter::class.java)

    private fun String?.ensureAbsolutePath(): String? {
      return this?.let { Paths.get(it).toAbsolutePath().toString() }
    }

    /**
     * Built once and shared by start and processExternalCommandLine.
     */
    val cliOptions: Options = buildNoLobbyStarterCliOptions()

    // Decodes an entry of the encoded string table, caching the result.
    private fun decodeString(index: Int, seed: Int, key: Int): String {
      // Only the low 16 bits of the combined value pick the slot, which must fall within the 62
      // table entries.
      val slot = (index xor key xor 0xffffcadc.toInt()) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The low byte of the entry's first character selects a shift from a fixed 256-case table.
        val shift = when (chars[0].code and 0xff) {
          0 -> 24; 1 -> 80; 2 -> 18; 3 -> 96; 4 -> 107; 5 -> 152; 6 -> 147; 7 -> 108
          8 -> 11; 9 -> 162; 10 -> 71; 11 -> 115; 12 -> 201; 13 -> 153; 14 -> 84; 15 -> 62
          16 -> 46; 17 -> 240; 18 -> 191; 19 -> 23; 20 -> 48; 21 -> 54; 22 -> 5; 23 -> 1
          24 -> 102; 25 -> 166; 26 -> 229; 27 -> 144; 28 -> 232; 29 -> 187; 30 -> 37; 31 -> 215
          32 -> 3; 33 -> 27; 34 -> 176; 35 -> 116; 36 -> 94; 37 -> 254; 38 -> 243; 39 -> 126
          40 -> 204; 41 -> 174; 42 -> 199; 43 -> 10; 44 -> 9; 45 -> 17; 46 -> 195; 47 -> 169
          48 -> 184; 49 -> 82; 50 -> 128; 51 -> 247; 52 -> 154; 53 -> 47; 54 -> 8; 55 -> 49
          56 -> 101; 57 -> 242; 58 -> 133; 59 -> 45; 60 -> 79; 61 -> 188; 62 -> 120; 63 -> 43
          64 -> 130; 65 -> 55; 66 -> 36; 67 -> 58; 68 -> 127; 69 -> 255; 70 -> 148; 71 -> 0
          72 -> 29; 73 -> 170; 74 -> 118; 75 -> 235; 76 -> 239; 77 -> 16; 78 -> 230; 79 -> 217
          80 -> 203; 81 -> 117; 82 -> 212; 83 -> 41; 84 -> 122; 85 -> 42; 86 -> 172; 87 -> 248
          88 -> 14; 89 -> 25; 90 -> 177; 91 -> 30; 92 -> 64; 93 -> 182; 94 -> 73; 95 -> 141
          96 -> 218; 97 -> 75; 98 -> 209; 99 -> 149; 100 -> 167; 101 -> 90; 102 -> 150; 103 -> 179
          104 -> 159; 105 -> 119; 106 -> 20; 107 -> 95; 108 -> 98; 109 -> 6; 110 -> 156; 111 -> 2
          112 -> 72; 113 -> 228; 114 -> 253; 115 -> 178; 116 -> 140; 117 -> 67; 118 -> 106; 119 -> 83
          120 -> 59; 121 -> 168; 122 -> 244; 123 -> 163; 124 -> 33; 125 -> 238; 126 -> 35; 127 -> 237
          128 -> 227; 129 -> 205; 130 -> 38; 131 -> 207; 132 -> 112; 133 -> 246; 134 -> 198; 135 -> 155
          136 -> 91; 137 -> 74; 138 -> 202; 139 -> 185; 140 -> 236; 141 -> 31; 142 -> 110; 143 -> 213
          144 -> 40; 145 -> 7; 146 -> 136; 147 -> 44; 148 -> 206; 149 -> 186; 150 -> 196; 151 -> 190
          152 -> 61; 153 -> 214; 154 -> 50; 155 -> 69; 156 -> 175; 157 -> 78; 158 -> 137; 159 -> 134
          160 -> 85; 161 -> 225; 162 -> 193; 163 -> 210; 164 -> 192; 165 -> 21; 166 -> 131; 167 -> 86
          168 -> 173; 169 -> 88; 170 -> 132; 171 -> 180; 172 -> 197; 173 -> 105; 174 -> 66; 175 -> 109
          176 -> 216; 177 -> 125; 178 -> 143; 179 -> 200; 180 -> 164; 181 -> 13; 182 -> 222; 183 -> 87
          184 -> 161; 185 -> 249; 186 -> 4; 187 -> 223; 188 -> 226; 189 -> 160; 190 -> 93; 191 -> 57
          192 -> 77; 193 -> 135; 194 -> 70; 195 -> 145; 196 -> 123; 197 -> 68; 198 -> 183; 199 -> 100
          200 -> 32; 201 -> 81; 202 -> 22; 203 -> 56; 204 -> 26; 205 -> 146; 206 -> 65; 207 -> 34
          208 -> 53; 209 -> 142; 210 -> 97; 211 -> 51; 212 -> 245; 213 -> 129; 214 -> 241; 215 -> 221
          216 -> 39; 217 -> 233; 218 -> 99; 219 -> 224; 220 -> 63; 221 -> 165; 222 -> 250; 223 -> 28
          224 -> 52; 225 -> 171; 226 -> 124; 227 -> 231; 228 -> 113; 229 -> 208; 230 -> 251; 231 -> 158
          232 -> 60; 233 -> 194; 234 -> 252; 235 -> 104; 236 -> 234; 237 -> 220; 238 -> 219; 239 -> 12
          240 -> 151; 241 -> 114; 242 -> 89; 243 -> 181; 244 -> 19; 245 -> 121; 246 -> 103; 247 -> 92
          248 -> 157; 249 -> 211; 250 -> 76; 251 -> 139; 252 -> 189; 253 -> 138; 254 -> 111; else -> 15
        }
        // Two running keys come from the low byte and the next byte of seed xor key, each reduced
        // by shift and wrapped into 0..255; for example, a byte of 10 with shift 24 gives -14,
        // then 242.
        val mixed = seed xor key
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) oddKey += 256
        // Even and odd positions use separate keys. After each character its key is rotated right
        // by 3 within 8 bits and xored with the decoded character, so each output depends on the
        // earlier ones of the same parity.
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          } else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        // The decoded value is interned and cached, so later calls for this slot skip the loop.
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }
}
