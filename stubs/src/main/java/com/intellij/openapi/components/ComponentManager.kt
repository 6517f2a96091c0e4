// Stand-in for the host IDE platform: the service container of the application and of each project.
package com.intellij.openapi.components

import com.intellij.ide.plugins.PluginDescriptors
import com.intellij.openapi.Disposable
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.util.UserDataHolder
import com.intellij.openapi.util.UserDataHolderBase
import java.util.concurrent.ConcurrentHashMap

interface ComponentManager : UserDataHolder, Disposable {
  fun <T> getService(serviceClass: Class<T>): T
  fun <T> getServiceIfCreated(serviceClass: Class<T>): T?
  val isDisposed: Boolean
}

/** Creates each service registered for its level (`applicationService`, `projectService`) once, on first request. */
abstract class ComponentManagerBase(private val serviceTag: String) : UserDataHolderBase(), ComponentManager {
  private val services = ConcurrentHashMap<Class<*>, Any>()
  @Volatile private var disposed = false
  override val isDisposed: Boolean get() = disposed

  override fun <T> getService(serviceClass: Class<T>): T = getServiceIfCreated(serviceClass) ?: synchronized(services) {
    @Suppress("UNCHECKED_CAST")
    services.getOrPut(serviceClass) { createService(serviceClass) } as T
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> getServiceIfCreated(serviceClass: Class<T>): T? = services[serviceClass] as T?

  private fun createService(serviceClass: Class<*>): Any {
    val registration = PluginDescriptors.extensions("com.intellij.$serviceTag").firstOrNull {
      (it["serviceInterface"] ?: it["serviceImplementation"]) == serviceClass.name
    }
    val implementation = registration?.let { it.loadClass(it["serviceImplementation"]!!) }
                         ?: serviceClass.takeIf { it.isAnnotationPresent(Service::class.java) }
                         ?: error("service ${serviceClass.name} is not registered for $serviceTag")
    val instance = newInstance(implementation)
    if (instance is Disposable) Disposer.register(this, instance)
    return instance
  }

  /** Calls the constructor a service declares: with its owner, with a coroutine scope, or with nothing. */
  private fun newInstance(cls: Class<*>): Any {
    val ctor = cls.declaredConstructors.minByOrNull { it.parameterCount }!!
    ctor.isAccessible = true
    val args = ctor.parameterTypes.map { type ->
      when {
        type.isInstance(this) -> this
        type.name == "kotlinx.coroutines.CoroutineScope" -> kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob())
        else -> ApplicationManager.getApplication().takeIf { type.isInstance(it) }
      }
    }
    return ctor.newInstance(*args.toTypedArray())
  }

  override fun dispose() { disposed = true }
}

/** Marks a class as a light service, created without a registration. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Service(vararg val value: Level = []) {
  enum class Level { APP, PROJECT }
}

inline fun <reified T : Any> service(): T = ApplicationManager.getApplication().getService(T::class.java)

inline fun <reified T : Any> ComponentManager.service(): T = getService(T::class.java)

suspend inline fun <reified T : Any> ComponentManager.serviceAsync(): T = getService(T::class.java)
