/*
 * Publishes action data for a backend project-view selection. It reads the client project session
 * and the selected tree nodes from the snapshot, then fills the sink with the IDE view, the copy,
 * cut, paste and delete providers, the selected items, files, PSI elements, paste target, modules
 * and module groups. Most values come either from the selected ProjectViewNode list or from
 * psiItems(), which maps each node to a file-system PSI item. Providers that can change files pass
 * through withCheckingPermissions, so a client without file write access gets null for them.
 * Lazily set keys do their work only when an action asks for them.
 */
package com.jetbrains.rdserver.projectView.providers

import com.intellij.ide.CopyPasteDelegator
import com.intellij.ide.projectView.ProjectViewNode
import com.intellij.ide.projectView.impl.ModuleGroup
import com.intellij.ide.projectView.impl.ProjectRootsUtil
import com.intellij.ide.projectView.impl.moduleContext
import com.intellij.ide.projectView.impl.moduleContexts
import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.DataSnapshot
import com.intellij.openapi.actionSystem.LangDataKeys
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.openapi.module.UnloadedModuleDescription
import com.intellij.openapi.project.Project
import com.intellij.openapi.roots.ui.configuration.actions.ModuleDeleteProvider
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiFileSystemItem
import com.intellij.psi.util.PsiUtilCore
import com.jetbrains.rdserver.actions.BackendActionDataProvider
import com.jetbrains.rdserver.actions.BackendDataKeys
import com.jetbrains.rdserver.permissions.ClientPermissionManager
import com.jetbrains.rdserver.projectView.BackendIdeView

import javax.swing.JPanel

class BackendProjectViewDataProvider : BackendActionDataProvider {
    override fun dataSnapshot(sink: DataSink, snapshot: DataSnapshot) {
        // If either the session or the selection is missing, nothing is put into the sink.
        val project = snapshot[BackendDataKeys.PROJECT_SESSION] ?: return
        val selectionData = snapshot[BackendDataKeys.PROJECT_VIEW_SELECTION] ?: return
        // An empty selection becomes null, so the ?. chains below treat it the same as having no
        // data.
        val nodes = selectionData.getNodes(project).filterIsInstance<ProjectViewNode<*>>().ifEmpty { null }

        // Recomputed on each call. Nodes that resolve to no item are dropped, and an empty result
        // becomes null. For example, three nodes where one has neither a PSI value nor a virtual
        // file give a two-item list.
        fun psiItems(): List<PsiFileSystemItem>? =
            nodes?.mapNotNull { node ->
                node.findPsiFileSystemItem()
            }?.takeIf { it.isNotEmpty() }

        // The delegator's selection is read from psiItems(), so copy, cut and paste act on the
        // selection's file-system items, or on an empty array when there are none.
        val delegator = object : CopyPasteDelegator(project.project, JPanel()) {
            override fun getSelectedElements(dataContext: DataContext): Array<PsiFileSystemItem> =
                psiItems()?.toTypedArray() ?: emptyArray()
        }

        with(sink) {
            set(LangDataKeys.IDE_VIEW, BackendIdeView { psiItems() })

            set(PlatformDataKeys.COPY_PROVIDER, withCheckingPermissions(project) { delegator.copyProvider })
            set(PlatformDataKeys.CUT_PROVIDER, withCheckingPermissions(project) { delegator.cutProvider })
            set(PlatformDataKeys.PASTE_PROVIDER, withCheckingPermissions(project) { delegator.pasteProvider })
            set(PlatformDataKeys.DELETE_ELEMENT_PROVIDER, withCheckingPermissions(project) {
                // Module deletion is chosen when any selected item has a module context, or when a
                // selected directory is the content root of an unloaded module. Otherwise the
                // plain element provider is used.
                val items = psiItems().orEmpty()
                val modules = project.project.moduleContexts(items.toTypedArray())
                val unloadedModules = getUnloadedModules(project.project, items)
                if (modules.isNotEmpty() || unloadedModules.isNotEmpty()) ModuleDeleteProvider.getInstance() else BackendProjectViewDeleteElementProvider
            })

            // Set only for exactly one node. With two nodes selected this is null, while
            // SELECTED_ITEMS holds both.
            val singleNode = nodes?.singleOrNull()
            set(PlatformCoreDataKeys.SELECTED_ITEM, singleNode)
            set(PlatformCoreDataKeys.SELECTED_ITEMS, nodes?.toTypedArray())

            lazy(CommonDataKeys.NAVIGATABLE_ARRAY) { nodes?.toTypedArray() }

            lazy(PlatformDataKeys.VIRTUAL_FILE_ARRAY) { psiItems()?.map { it.virtualFile }?.toTypedArray() }
            // Only the first item's file is used, even when several items are selected.
            lazy(CommonDataKeys.VIRTUAL_FILE) { psiItems()?.firstOrNull()?.virtualFile }

            lazy(LangDataKeys.PSI_ELEMENT_ARRAY) { nodes?.mapNotNull { it.value as? PsiElement }?.toTypedArray() }
            // Takes the first node whose value is a PsiElement and skips the others.
            lazy(LangDataKeys.PSI_ELEMENT) { nodes?.firstNotNullOfOrNull { it.value as? PsiElement } }

            // Prefers the first selected directory. Otherwise it falls back to the containing
            // directory of the first selected file that has one.
            lazy(LangDataKeys.PASTE_TARGET_PSI_ELEMENT) {
                psiItems()?.filterIsInstance<PsiDirectory>()?.firstOrNull()
                    ?: psiItems()?.firstNotNullOfOrNull { (it as? PsiFile)?.containingDirectory }
            }

            // Items without a module are ignored. The result is a module only when every resolved
            // item maps to the same module, so items in two different modules give null.
            lazy(PlatformCoreDataKeys.MODULE) {
                psiItems()
                    ?.mapNotNull { ModuleUtilCore.findModuleForPsiElement(it) }
                    ?.distinct()
                    ?.singleOrNull()
            }

            lazy(LangDataKeys.MODULE_CONTEXT) { nodes?.singleOrNull()?.let { project.project.moduleContext(it.value) } }

            // Nodes with a null value are skipped, and no selection passes an empty array.
            lazy(LangDataKeys.MODULE_CONTEXT_ARRAY) {
                project.project.moduleContexts(
                    nodes?.mapNotNull { it.value }?.toTypedArray() ?: arrayOf(),
                ).toTypedArray()
            }

            lazy(ModuleGroup.ARRAY_DATA_KEY) {
                nodes?.mapNotNull { it.value as? ModuleGroup }?.toTypedArray()
            }
        }
    }

    // Providers that can change files are only handed out to clients with write access.
    private fun <T> withCheckingPermissions(project: ClientProjectSession, getter: () -> T): T? =
        if (ClientPermissionManager.getInstance(project).hasFileWriteAccess()) {
            getter()
        }
        else {
            null
        }

    /**
     * Selected non-directory items are skipped, as are directories that are not the content root
     * of an unloaded module or that have no unloaded description.
     */
    private fun getUnloadedModules(project: Project, psiItems: List<PsiFileSystemItem>): List<UnloadedModuleDescription> {
        val description = mutableListOf<UnloadedModuleDescription>()
        for (directory in psiItems.filterIsInstance<PsiDirectory>()) {
            val unloadedModule = ProjectRootsUtil.findUnloadedModuleByContentRoot(directory.virtualFile, project) ?: continue
            ModuleManager.getInstance(project).getUnloadedModuleDescription(unloadedModule)
                ?.let(description::add)
        }
        return description
    }

    /**
     * Checks the node value in order: a file-system item is returned as is, and another PSI
     * element gives its containing file. Otherwise the node's virtual file is looked up. The
     * result is null if none of these applies.
     */
    private fun AbstractTreeNode<*>.findPsiFileSystemItem(): PsiFileSystemItem? {
        return when (val value = value) {
            is PsiFileSystemItem -> value
            is PsiElement -> value.containingFile
            else -> {
                val node = this as? ProjectViewNode<*>
                node?.virtualFile?.let { PsiUtilCore.findFileSystemItem(node.project, it) }
            }
        }
    }
}
