package com.jetbrains.rdserver

import com.intellij.ide.projectView.ProjectViewNode
import com.intellij.ide.projectView.impl.ModuleGroup
import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataKey
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.DataSnapshot
import com.intellij.openapi.actionSystem.LangDataKeys
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiFileSystemItem
import com.intellij.psi.util.PsiUtilCore
import com.jetbrains.rdserver.actions.BackendActionDataProvider
import com.jetbrains.rdserver.actions.BackendDataKeys
import com.jetbrains.rdserver.actions.BackendProjectViewSelection
import com.jetbrains.rdserver.permissions.ClientPermissionManager
import com.jetbrains.rdserver.projectView.providers.BackendProjectViewDeleteElementProvider
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

class ProjectViewDataProviderTest {
  private class File(override val path: String, override val isDirectory: Boolean, override val parent: VirtualFile?) : VirtualFile() {
    override val name get() = path.substringAfterLast('/')
  }

  /** As in the host, the first value given for a key stays. */
  private class Sink : DataSink {
    val values = HashMap<String, Any?>()
    private fun put(name: String, data: Any?) { if (name !in values) values[name] = data }
    override fun <T : Any> set(key: DataKey<T>, data: T?) = put(key.name, data)
    override fun <T : Any> lazy(key: DataKey<T>, data: () -> T?) = put(key.name, data)
    override fun <T : Any> lazyNull(key: DataKey<T>) = put(key.name, null)
    operator fun get(key: DataKey<*>): Any? = values[key.name].let { if (it is Function0<*>) it() else it }
  }

  @Test
  fun `snapshot of a project-view selection`() = RemoteClient("guest-pv").use { client ->
    val project = client.projectSession.project
    val dir = File("/p/src", true, null)
    val file = File("/p/src/A.kt", false, dir)
    val module = object : Module {
      override val name = "m"; override val moduleFilePath = "/p/m.iml"; override val contentRootPaths = listOf("/p")
    }
    ModuleManager.getInstance(project).modules += module
    val psi = PsiUtilCore.findFileSystemItem(project, file)!!
    fun node(value: Any) = object : ProjectViewNode<Any>(project, value) {
      override fun getChildren(): Collection<AbstractTreeNode<*>> = emptyList()
    }
    fun snapshot(vararg selected: AbstractTreeNode<*>) = object : DataSnapshot {
      @Suppress("UNCHECKED_CAST")
      override fun <T : Any> get(key: DataKey<T>): T? = when (key) {
        BackendDataKeys.PROJECT_SESSION -> client.projectSession
        BackendDataKeys.PROJECT_VIEW_SELECTION -> BackendProjectViewSelection(selected.toList())
        else -> null
      } as T?
    }
    val node = node(psi)
    val snapshot = snapshot(node)
    val provider = BackendActionDataProvider.EP.extensionList.single()

    val guestSink = Sink().also { provider.dataSnapshot(it, snapshot) }
    assertSame(node, guestSink[PlatformCoreDataKeys.SELECTED_ITEM])
    assertSame(file, guestSink[CommonDataKeys.VIRTUAL_FILE])
    assertEquals(PsiUtilCore.findFileSystemItem(project, dir), guestSink[LangDataKeys.PASTE_TARGET_PSI_ELEMENT])
    assertSame(module, guestSink[PlatformCoreDataKeys.MODULE])
    assertNull(guestSink[PlatformDataKeys.COPY_PROVIDER])
    assertEquals(0, (guestSink[ModuleGroup.ARRAY_DATA_KEY] as Array<*>).size)

    val group = ModuleGroup(listOf("g"))
    val moduleSink = Sink().also { provider.dataSnapshot(it, snapshot(node(module), node(group))) }
    assertEquals(listOf(group), (moduleSink[ModuleGroup.ARRAY_DATA_KEY] as Array<*>).toList())
    val singleModuleSink = Sink().also { provider.dataSnapshot(it, snapshot(node(module))) }
    assertSame(module, singleModuleSink[LangDataKeys.MODULE_CONTEXT])

    ClientPermissionManager.getInstance(client.projectSession).fileWriteAccess.set(true)
    val writerSink = Sink().also { provider.dataSnapshot(it, snapshot) }
    assertNotNull(writerSink[PlatformDataKeys.COPY_PROVIDER])
    assertSame(BackendProjectViewDeleteElementProvider, writerSink[PlatformDataKeys.DELETE_ELEMENT_PROVIDER])
  }
}
