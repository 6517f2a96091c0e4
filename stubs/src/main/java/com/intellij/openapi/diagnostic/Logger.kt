// Stand-in for the host IDE platform: its logger, writing to stderr.
package com.intellij.openapi.diagnostic

open class Logger(private val category: String) {
  open val isDebugEnabled: Boolean get() = System.getProperty("idea.log.debug") != null
  open val isTraceEnabled: Boolean get() = false

  private fun log(level: String, message: Any?, t: Throwable?) {
    System.err.println("$level [$category] ${message ?: ""}")
    t?.printStackTrace()
  }

  open fun trace(message: String?) { if (isTraceEnabled) log("TRACE", message, null) }
  open fun trace(t: Throwable?) { if (isTraceEnabled) log("TRACE", null, t) }
  open fun debug(message: String?) { if (isDebugEnabled) log("DEBUG", message, null) }
  open fun debug(message: String?, t: Throwable?) { if (isDebugEnabled) log("DEBUG", message, t) }
  open fun debug(t: Throwable?) { if (isDebugEnabled) log("DEBUG", null, t) }
  open fun info(message: String?) = log("INFO", message, null)
  open fun info(message: String?, t: Throwable?) = log("INFO", message, t)
  open fun info(t: Throwable?) = log("INFO", null, t)
  open fun warn(message: String?) = log("WARN", message, null)
  open fun warn(message: String?, t: Throwable?) = log("WARN", message, t)
  open fun warn(t: Throwable?) = log("WARN", null, t)
  open fun error(message: String?) = log("ERROR", message, null)
  open fun error(message: String?, t: Throwable?) = log("ERROR", message, t)
  open fun error(t: Throwable?) = log("ERROR", null, t)
  open fun error(message: String?, vararg details: String) = log("ERROR", message + details.joinToString("\n", "\n"), null)

  companion object {
    @JvmStatic fun getInstance(category: String): Logger = Logger(category)
    @JvmStatic fun getInstance(cls: Class<*>): Logger = Logger("#" + cls.name)
  }
}

inline fun <reified T : Any> logger(): Logger = Logger.getInstance(T::class.java)


fun Logger.trace(lazyMessage: () -> String) { if (isTraceEnabled) trace(lazyMessage()) }

fun Logger.debug(e: Throwable? = null, lazyMessage: () -> String) { if (isDebugEnabled) debug(lazyMessage(), e) }

/** Exceptions that steer control flow and are never logged. */
interface ControlFlowException

/** The value, or null after logging the failure (control-flow exceptions are rethrown). */
fun <T> Result<T>.getOrLogException(logger: Logger): T? = onFailure {
  if (it is ControlFlowException || it is java.util.concurrent.CancellationException) throw it
  logger.error(it)
}.getOrNull()
