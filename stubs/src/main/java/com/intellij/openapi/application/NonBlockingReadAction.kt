// Stand-in for the host IDE platform: a read action run in the background, dropped once it expires.
package com.intellij.openapi.application

import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import java.util.concurrent.Callable
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor
import java.util.function.BooleanSupplier
import java.util.function.Consumer
import javax.swing.SwingUtilities

class NonBlockingReadAction<T> internal constructor(private val task: Callable<T>) {
  private val expirations = ArrayList<BooleanSupplier>()
  private var uiConsumer: Consumer<in T>? = null

  fun withDocumentsCommitted(project: Project) = this
  fun inSmartMode(project: Project) = this
  fun expireWhen(condition: BooleanSupplier) = apply { expirations += condition }
  fun expireWith(parent: Disposable) = apply {
    val child = Disposable {}
    Disposer.register(parent, child)
    expirations += BooleanSupplier { Disposer.isDisposed(child) }
  }
  fun finishOnUiThread(modality: ModalityState, consumer: Consumer<in T>) = apply { uiConsumer = consumer }

  private fun expired() = expirations.any { it.asBoolean }

  /** Runs the task on [executor] unless expired; hands the result to the UI consumer on the event dispatch thread. */
  fun submit(executor: Executor): CompletableFuture<T> {
    val result = CompletableFuture<T>()
    executor.execute {
      if (expired()) { result.cancel(false); return@execute }
      val value = try { task.call() } catch (e: Throwable) { result.completeExceptionally(e); return@execute }
      val consumer = uiConsumer
      if (consumer == null) result.complete(value)
      else SwingUtilities.invokeLater { if (expired()) result.cancel(false) else { consumer.accept(value); result.complete(value) } }
    }
    return result
  }
}
