/*
 * Exposes one client project session's tool window on the server as a ToolWindowEx whose
 * visibility, anchor, stripe title, split mode and close-contents flag are read from the
 * BeToolWindow model. Show, hide, activate, remove and activity checks are forwarded to the
 * project's BackendServerToolWindowManager, wrapped in the session's client id. The optional
 * factory is initialized at most once by init, and builds content at most once, on the first
 * content-manager request. Layout, type and content-UI setters do nothing, so type stays DOCKED
 * and content UI stays TABBED. Runnables handed to state-changing calls are queued with
 * invokeLater instead of being run inline.
 */
package com.jetbrains.rdserver.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.codeWithMe.asContextElement
import com.intellij.ide.impl.ContentManagerWatcher
import com.intellij.openapi.Disposable
import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.ActionCallback
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.wm.ToolWindowAnchor
import com.intellij.openapi.wm.ToolWindowContentUiType
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.openapi.wm.ToolWindowType
import com.intellij.openapi.wm.ex.ToolWindowEx
import com.intellij.openapi.wm.impl.InternalDecorator
import com.intellij.openapi.wm.impl.ToolWindowManagerImpl
import com.intellij.ui.content.ContentManager
import com.intellij.ui.content.ContentManagerListener
import com.intellij.util.cancelOnDispose
import com.intellij.util.ui.ComponentWithEmptyText
import com.intellij.util.ui.StatusText
import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.ide.model.uiautomation.BeToolWindowState
import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.rd.ide.toolWindows.toIdeaAnchor
import com.jetbrains.rd.ui.icons.toModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.valueOrDefault
import java.awt.Rectangle
import java.awt.event.InputEvent
import java.util.function.Supplier
import javax.swing.Icon
import javax.swing.JComponent
import kotlinx.coroutines.launch

/**
 * The lifetime's coroutine scope hosts the factory's manage coroutine, and the id is the key for
 * every manager call.
 */
class BackendToolWindow(private val _id: String, val session: ClientProjectSession, private val _model: BeToolWindow, private val toolWindowFactory: ToolWindowFactory?, private val lifetime: Lifetime) : ToolWindowEx {
    /**
     * Root disposable: disposing it disposes the content manager and cancels the manage coroutine,
     * and isDisposed checks it.
     */
    private val _disposable = Disposer.newDisposable()

    override fun getDisposable(): Disposable = _disposable

    /**
     * Its component is also this tool window's component, which the decorator wraps.
     */
    private val _contentManager = BackendContentManager(this)

    private val _decorator: BackendToolwindowHeaderDecorator

    private var _icon: Icon? = null
    private var _iconModel: IconModel? = null
    private var _available = true
    /**
     * Each flag is set before the factory is called, so a call that re-enters this object from the
     * factory does not repeat the work.
     */
    private var _initialized = false
    private var _contentCreated = false

    private var additionalGearActions : ActionGroup? = null

    /**
     * This block runs after _contentManager is initialized because it is declared above, which
     * matters because component reads _contentManager.
     */
    init {
        _decorator = BackendToolwindowHeaderDecorator(this)
        Disposer.register(_disposable, _contentManager)
        _decorator.add(component)
    }

    /**
     * Looked up on every access; the cast throws if the project's manager is of another type.
     */
    private val toolWindowManager: BackendServerToolWindowManager
        get() = ToolWindowManager.getInstance(project) as BackendServerToolWindowManager

    internal var titleActions: List<AnAction>? = null

    /**
     * Availability is decided before factory init, so a false answer hides the window through
     * setAvailable before the factory starts managing it.
     */
    internal fun init() {
        if (!_initialized) {
            _initialized = true

            if (toolWindowFactory != null) {
                ClientId.withClientId(session.clientId) {
                    val shouldBeAvailable = toolWindowFactory.shouldBeAvailable(project)
                    setAvailable(shouldBeAvailable)
                    toolWindowFactory.init(this)
                    // the factory manages the tool window until it is disposed
                    lifetime.coroutineScope.launch(session.clientId.asContextElement()) {
                        toolWindowFactory.manage(this@BackendToolWindow, toolWindowManager)
                    }.cancelOnDispose(_disposable)
                }
            }
        }
    }

    /**
     * The flag is set before createToolWindowContent because factories usually call
     * getContentManager, which calls this method again; setting it first stops that recursion.
     */
    internal fun createContentIfNeeded() {
        if (!_contentCreated) {
            _contentCreated = true

            if (toolWindowFactory != null) {
                ClientId.withClientId(session.clientId) {
                    toolWindowFactory.createToolWindowContent(project, this@BackendToolWindow)
                }
            }
        }
    }

    override fun getId(): String {
        return _id
    }

    override fun getProject(): Project {
        return session.project
    }

    override fun isDisposed(): Boolean {
        return Disposer.isDisposed(_disposable)
    }

    override fun getComponent(): JComponent {
        return _contentManager.component
    }

    /**
     * Reading the content manager is what triggers lazy content creation;
     * getContentManagerIfCreated returns null until then without creating anything.
     */
    override fun getContentManager(): ContentManager {
        createContentIfNeeded()
        return _contentManager
    }

    override fun getContentManagerIfCreated(): ContentManager? {
        return if (_contentCreated) _contentManager else null
    }

    /**
     * The forced flag is not used, and the manager must also be a ToolWindowManagerImpl or the
     * cast throws.
     */
    override fun activate(runnable: Runnable?, autoFocusContents: Boolean, forced: Boolean) {
        ClientId.withClientId(session.clientId) {
            (toolWindowManager as ToolWindowManagerImpl).activateToolWindow(
                this.id,
                runnable,
                autoFocusContents
            )
        }
    }

    /**
     * The runnable is queued after the show request is made, not tied to the window actually
     * becoming visible.
     */
    override fun show(runnable: Runnable?) {
        ClientId.withClientId(session.clientId) {
            toolWindowManager.showToolWindow(id)
        }
        callLater(runnable)
    }

    override fun hide(runnable: Runnable?) {
        ClientId.withClientId(session.clientId) {
            toolWindowManager.hideToolWindow(id, false)
        }
        callLater(runnable)
    }

    override fun remove() {
        ClientId.withClientId(session.clientId) {
            toolWindowManager.unregisterToolWindow(id)
        }
    }

    override fun isAutoHide(): Boolean {
        return false
    }

    override fun setAutoHide(value: Boolean) {}

    override fun getType(): ToolWindowType {
        return ToolWindowType.DOCKED
    }

    override fun setType(type: ToolWindowType, runnable: Runnable?) {}

    override fun getInternalType(): ToolWindowType {
        return ToolWindowType.DOCKED
    }

    override fun getAnchor(): ToolWindowAnchor {
        return toIdeaAnchor(_model.position)
    }

    override fun setAnchor(anchor: ToolWindowAnchor, runnable: Runnable?) {}

    override fun canCloseContents(): Boolean {
        return _model.canCloseContents
    }

    override fun isSplitMode(): Boolean {
        return _model.sideTool
    }

    override fun setSplitMode(split: Boolean, runnable: Runnable?) {}

    override fun getReady(requestor: Any): ActionCallback {
        return ActionCallback.DONE
    }

    override fun isAvailable(): Boolean {
        return _available
    }

    override fun setAvailable(value: Boolean) {
        setAvailable(value, null)
    }

    /**
     * Repeating the current value only queues the runnable, so setAvailable(true) on an available
     * window changes nothing. Turning availability off hides the window, while turning it on does
     * not show it.
     */
    override fun setAvailable(value: Boolean, runnable: Runnable?) {
        if (_available == value) {
            callLater(runnable)
            return
        }

        _available = value
        if (!value) {
            ClientId.withClientId(session.clientId) {
                toolWindowManager.hideToolWindow(id, false)
            }
        }
        callLater(runnable)
    }

    /**
     * A state with no value counts as Hidden, and every other state counts as visible.
     */
    override fun isVisible(): Boolean {
        return _model.state.valueOrDefault(BeToolWindowState.Hidden) != BeToolWindowState.Hidden
    }

    override fun isActive(): Boolean {
        // The manager is asked only when the model reports the window visible.
        return isVisible && ClientId.withClientId(session.clientId) {
            toolWindowManager.isActiveToolWindow(id)
        }
    }

    override fun setContentUiType(type: ToolWindowContentUiType, runnable: Runnable?) {}

    override fun setDefaultContentUiType(type: ToolWindowContentUiType) {}

    override fun getContentUiType(): ToolWindowContentUiType {
        return ToolWindowContentUiType.TABBED
    }

    override fun installWatcher(contentManager: ContentManager) {
        ContentManagerWatcher.watchContentManager(this, contentManager)
    }

    override fun addContentManagerListener(listener: ContentManagerListener) {
        _contentManager.addContentManagerListener(listener)
    }

    override fun setDefaultState(anchor: ToolWindowAnchor?, type: ToolWindowType?, floatingBounds: Rectangle?) {}

    override fun setToHideOnEmptyContent(hideOnEmpty: Boolean) {}

    override fun getDecorator(): InternalDecorator {
        return _decorator as InternalDecorator
    }

    /**
     * Built anew on each call from the current icon and gear actions.
     */
    override fun getDecoration(): ToolWindowDecoration {
        return ToolWindowDecoration(this.icon, additionalGearActions)
    }

    override fun getIcon(): Icon? {
        return _icon
    }

    override fun getStripeTitle(): String {
        return _model.title.text.value
    }

    /**
     * A different icon clears the cached model so iconModel rebuilds it; setting the same icon
     * keeps the cache.
     */
    override fun setIcon(icon: Icon) {
        if (icon != _icon) {
            _icon = icon
            _iconModel = null
        }
    }

    // the icon model is computed lazily and reset whenever the icon changes
    val iconModel: IconModel?
        get() {
            // For example, after setIcon(a) the first read converts a and later reads return that
            // cached model until another icon is set.
            if (_iconModel == null && _icon != null) {
                _iconModel = _icon?.toModel()
            }
            return _iconModel
        }

    /**
     * Going through contentManager creates content if needed, and the result is null when no
     * content is selected.
     */
    override fun getTitle(): String? {
        return contentManager.selectedContent?.displayName
    }

    override fun setTitle(title: String?) {}

    /**
     * The supplier reads the model's title on every call, so it tracks later title changes.
     */
    override fun getStripeTitleProvider(): Supplier<String> {
        return Supplier { stripeTitle }
    }

    override fun setStripeTitle(title: String) {}

    override fun setStripeTitleProvider(title: Supplier<String>) {}

    override fun isShowStripeButton(): Boolean {
        // With no host tool window for this id the stripe button is reported as shown.
        val toolWindow = toolWindowManager.getHostToolWindow(id) ?: return true
        return toolWindow.isShowStripeButton
    }

    override fun setShowStripeButton(value: Boolean) {}

    override fun showContentPopup(inputEvent: InputEvent) {}

    override fun getEmptyText(): StatusText? {
        // Also creates content if needed, and the cast throws if the component has no empty text
        // support.
        return (contentManager.component as ComponentWithEmptyText).emptyText
    }

    private fun callLater(runnable: Runnable?) {
        // With a non-null runnable this resolves to the scope function run, so the runnable is
        // queued for a later run on the application's event thread; null does nothing.
        runnable?.run { ApplicationManager.getApplication().invokeLater(runnable) }
    }

    /**
     * Stored for other code in this module to read.
     */
    override fun setTitleActions(actions: MutableList<out AnAction>) {
        this.titleActions = actions
    }

    override fun stretchWidth(value: Int) {

    }

    override fun stretchHeight(value: Int) {

    }

    /**
     * Kept only to be returned through getDecoration.
     */
    override fun setAdditionalGearActions(additionalGearActions: ActionGroup?) {
        this.additionalGearActions = additionalGearActions
    }

    /**
     * Holds the tab actions; setTabActions replaces its whole contents rather than appending.
     */
    internal val westActionGroup = DefaultActionGroup()

    override fun setTabActions(vararg actions: AnAction) {
        westActionGroup.removeAll()
        westActionGroup.addAll(*actions)
    }

    override fun setTabDoubleClickActions(actions: List<AnAction>) {
    }
}
