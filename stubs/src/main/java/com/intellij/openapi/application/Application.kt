// Stand-in for the host IDE platform: the application, its threads and its exit.
package com.intellij.openapi.application

import com.intellij.openapi.components.ComponentManager
import com.intellij.openapi.components.ComponentManagerBase
import com.intellij.openapi.util.Computable
import com.intellij.util.messages.MessageBus
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.awt.GraphicsEnvironment
import java.util.concurrent.Executors
import java.util.concurrent.Future
import javax.swing.SwingUtilities

interface Application : ComponentManager {
  val messageBus: MessageBus
  val isUnitTestMode: Boolean
  val isHeadlessEnvironment: Boolean
  val isDispatchThread: Boolean
  fun invokeLater(runnable: Runnable)
  fun invokeLater(runnable: Runnable, state: ModalityState)
  fun invokeAndWait(runnable: Runnable)
  fun invokeAndWait(runnable: Runnable, state: ModalityState)
  fun executeOnPooledThread(runnable: Runnable): Future<*>
  fun <T> runReadAction(computable: Computable<T>): T
  fun runReadAction(runnable: Runnable)
  fun runWriteAction(runnable: Runnable)
  fun assertIsDispatchThread()
  fun exit(force: Boolean, exitConfirmed: Boolean, restart: Boolean)
  fun exit()
}

class ApplicationImpl : ComponentManagerBase("applicationService"), Application {
  private val pool = Executors.newCachedThreadPool { Thread(it, "ApplicationImpl pooled thread").apply { isDaemon = true } }
  val lifetimeDefinition = LifetimeDefinition()
  override val messageBus = MessageBus("listener:application")
  override val isUnitTestMode: Boolean get() = System.getProperty("idea.is.unit.test") == "true"
  override val isHeadlessEnvironment: Boolean get() = GraphicsEnvironment.isHeadless()
  override val isDispatchThread: Boolean get() = SwingUtilities.isEventDispatchThread()
  override fun invokeLater(runnable: Runnable) = SwingUtilities.invokeLater(runnable)
  override fun invokeLater(runnable: Runnable, state: ModalityState) = SwingUtilities.invokeLater(runnable)
  override fun invokeAndWait(runnable: Runnable) = if (isDispatchThread) runnable.run() else SwingUtilities.invokeAndWait(runnable)
  override fun invokeAndWait(runnable: Runnable, state: ModalityState) = invokeAndWait(runnable)
  override fun executeOnPooledThread(runnable: Runnable): Future<*> = pool.submit(runnable)
  override fun <T> runReadAction(computable: Computable<T>): T = computable.compute()
  override fun runReadAction(runnable: Runnable) = runnable.run()
  override fun runWriteAction(runnable: Runnable) = runnable.run()
  override fun assertIsDispatchThread() = check(isDispatchThread) { "Access is allowed from the event dispatch thread only" }
  override fun exit(force: Boolean, exitConfirmed: Boolean, restart: Boolean) = exit()
  override fun exit() {
    lifetimeDefinition.terminate()
    com.intellij.openapi.util.Disposer.dispose(this)
    pool.shutdown()
  }
}

object ApplicationManager {
  @Volatile private var application: Application? = null

  /** The application; made on first use, as the launcher makes it. */
  @JvmStatic fun getApplication(): Application = application ?: synchronized(this) {
    application ?: ApplicationImpl().also { application = it }
  }

  @JvmStatic fun setApplication(app: Application) { application = app }
}

/** Runs [runnable] on the event dispatch thread: now when already there, else later. */
fun runInEdt(modalityState: ModalityState? = null, runnable: () -> Unit) {
  if (javax.swing.SwingUtilities.isEventDispatchThread()) runnable() else javax.swing.SwingUtilities.invokeLater(runnable)
}
