package com.jetbrains.rdserver.unattendedHost

import com.intellij.DynamicBundle
import com.intellij.ide.CliResult
import com.intellij.openapi.application.PathManager
import com.intellij.ui.ExperimentalUI
import com.intellij.ui.NewUiValue
import org.apache.commons.cli.HelpFormatter
import org.apache.commons.cli.Option
import org.apache.commons.cli.Options
import java.io.PrintWriter
import java.io.StringWriter
import java.net.InetAddress
import java.nio.file.Files
import java.nio.file.Path

/** An option's value, with the error met while working it out. */
internal data class OptionWithError(val value: String, val error: String? = null)

/** This machine's name, as a client reaches it over SSH. */
internal fun getSshHostAddress(): String =
  InetAddress.getLocalHost().canonicalHostName ?: throw IllegalStateException("no host name")

internal fun getUserName(): String = System.getProperty("user.name") ?: throw IllegalStateException("no user name")

/** The options of the starter without a lobby: the common remote-mode ones, the port (`-p`) and the address (`-l`). */
internal fun buildNoLobbyStarterCliOptions(): Options = UnattendedStarterUtil.buildCommonRemoteModeCliOptions().apply {
  addOption(Option.builder("p").hasArg().argName("port").desc("port to listen on").build())
  addOption(Option.builder("l").hasArg().argName("address").desc("address to listen on").build())
}

internal fun printHelpAndExitWithError(message: String, options: Options): CliResult {
  val help = StringWriter()
  HelpFormatter().printHelp(PrintWriter(help), 100, "<starter> [options] [project path] [forwarder path]", message, options, 2, 2, null)
  System.err.println(help)
  return CliResult(1, message + "\n" + help)
}

/** Prints the links a client connects with, and the problems met while making them. */
internal fun prettyPrintLinks(tcpLink: String, httpLink: String?, gatewayLink: String?, errors: List<String>) {
  val lines = listOfNotNull(tcpLink, httpLink, gatewayLink) + errors
  val rule = "*".repeat(lines.maxOf { it.length } + 4)
  println(rule)
  lines.forEach { println("* $it") }
  println(rule)
}

/** Checks that the installation the host runs from is there. */
internal object CustomInstallPathHelper {
  fun checkPath() {
    val home = Path.of(PathManager.getHomePath())
    check(Files.isDirectory(home)) { "installation folder $home does not exist" }
  }
}

/** Keeps the UI choice made for this session beyond it. */
internal class UiSessionStateKeeper {
  fun execute2() = NewUiValue.setEnabled(ExperimentalUI.isNewUI())

  companion object {
    val instance = UiSessionStateKeeper()
  }
}

/** The messages of the unattended host (messages/CodeWithMeUnattendedHostBundle.properties when present). */
internal object CodeWithMeUnattendedHostBundle : DynamicBundle("messages.CodeWithMeUnattendedHostBundle") {
  fun message(key: String, vararg params: Any?): String = getMessage(key, *params)
}
