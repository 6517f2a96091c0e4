/*
 * Sets up a remote product session over an rd protocol connection and holds it open until the
 * calling coroutine is cancelled. connect chooses between the full session path and just running
 * the caller's body. The session path looks up a product descriptor and a session manager through
 * ReflectionAccess, turns each plugin of the product info into a SessionContext, and registers a
 * session whose factory builds either a Vs or a Vt. Cleanup is tied to a LifetimeDefinition, so
 * session data is removed however the coroutine ends, and the callbacks given to the session query
 * the host control model. Debug log text comes from caches filled in init and decoded lazily by
 * decodeString.
 */
package com.jetbrains.thinclient.connection

import com.intellij.ide.remote.BaseSession as Vr
import com.intellij.ide.remote.LicenseSession as Vs
import com.intellij.ide.remote.ProjectSession as Vt
import com.intellij.ide.V.C.VU
import com.intellij.ide.remote.ActionTarget as b
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.extensions.PluginId
import com.intellij.openapi.progress.runBlockingCancellable
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.removeUserData
import com.intellij.platform.split.connection.H.Q
import com.intellij.platform.split.connection.H.k
import com.intellij.ui.LicensingFacade
import com.intellij.util.Producer
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.ReflectionAccess
import com.jetbrains.codeWithMe.model.codeWithMeUnattendedHostControlModel
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.ui.DisconnectHelper
import com.jetbrains.thinclient.connection.errors.ProductDescriptorMissingException
import com.jetbrains.thinclient.connection.security.CertificateHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.CompletableFuture
import java.util.function.Function
import kotlin.coroutines.coroutineContext

object ProductSessionConnector {
    private val LOGGER = Logger.getInstance(ProductSessionConnector::class.java)

    /**
     * Ends only by throwing, because both branches finish in awaitCancellation. When
     * sessionId.V_1() is false, no session is registered and body runs in a child scope, so a
     * failure in body cancels the wait.
     */
    suspend fun connect(connection: ClientConnection, body: suspend CoroutineScope.() -> Unit): Nothing {
        if (connection.sessionId.V_1()) {
            runSession(connection, body)
        } else {
            coroutineScope {
                body()
                awaitCancellation()
            }
        }
    }

    /**
     * The order matters: the descriptor and plugin list must exist before startRemoteSession runs,
     * because they are captured by the session factory. The registration is undone by the lifetime
     * only after it has succeeded.
     */
    private suspend fun runSession(connection: ClientConnection, body: suspend CoroutineScope.() -> Unit): Nothing {
        // keys handed to the reflective call targets
        val key = 7809423862962L
        // The derived key is split into three slices for the descriptor call. For a value
        // 0x1122334455667788, ushr 48 gives 0x1122 (the char), shl 16 then ushr 32 gives
        // 0x33445566 (the int), and shl 48 then ushr 48 gives 0x7788 (the short).
        val descriptorKey = key xor 0x39e2c1f1cab1L
        val charKey = (descriptorKey ushr 48).toInt()
        val intKey = (descriptorKey shl 16 ushr 32).toInt()
        val shortKey = (descriptorKey shl 48 ushr 48).toInt()
        val managerKey = key xor 0xdc436aa8ac8L
        val pluginIds = connection.sessionId
        val productInfo = connection.productInfo
        val descriptorArgs = ReflectionAccess.pack(charKey.toChar(), productInfo.P(), intKey, shortKey)
        // The reflective target is chosen by the id and key pair, and the call is static because
        // invoke receives null as the receiver.
        val descriptorMethod = ReflectionAccess.method(7561841578029263518L, key)
        val productDescriptor = try {
            // Unwrapping InvocationTargetException rethrows the callee's own exception, so callers
            // see the real failure and not the reflection wrapper. The same pattern repeats at
            // every reflective call below.
            descriptorMethod.invoke(null, *descriptorArgs) as b?
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
        // A null result stops the connection before any user data or session is registered, so
        // there is nothing to clean up.
        if (productDescriptor == null) {
            throw ProductDescriptorMissingException(productInfo)
        }
        val thinClientHandles = connection.protocol
        // Each SessionContext built here checks the host for plugin permission lazily, so this
        // step sends no host requests by itself.
        val thinClientPlugins = loadBackendPlugins(thinClientHandles, productInfo)
        val managerArgs = ReflectionAccess.pack(managerKey)
        val managerMethod = ReflectionAccess.method(7534080886712454983L, key)
        val sessionManager = try {
            managerMethod.invoke(null, *managerArgs) as VU
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }

        val sessionIdValue = connection.sessionId.V()
        // The value is read from a static field and used as the application user-data key that
        // startRemoteSession sets and removeSessionData clears.
        val sessionKey = ReflectionAccess.field(7533973267284385399L, key).get(null) as Key<String>
        val lifetimeDef = LifetimeDefinition()
        try {
            val lifetime = lifetimeDef.lifetime
            // bracketOrThrow runs the opening block now and registers removeSessionData for
            // termination. If the opening block throws, the exception propagates and the finally
            // below still terminates the lifetime.
            val session = lifetime.bracketOrThrow({
                startRemoteSession(sessionKey, connection, sessionManager, pluginIds, thinClientHandles, productInfo, productDescriptor, thinClientPlugins)
            }) {
                removeSessionData(sessionManager, sessionIdValue, sessionKey)
            }
            val context = coroutineContext
            // body runs with the context captured before the IO switch, so it keeps the caller's
            // dispatcher and not Dispatchers.IO.
            withContext(Dispatchers.IO) {
                withContext(context) { body() }
            }
            // Holds the session open after body returns. Cancellation is the normal way out, and
            // it reaches the finally.
            awaitCancellation()
        } finally {
            // Terminating the definition fires the termination action from bracketOrThrow, which
            // removes the session data on success, failure and cancellation alike.
            lifetimeDef.terminate()
        }
    }

    /**
     * Stores the session id on the application first, then asks the session manager to register a
     * session. The manager receives a factory function that it may call with a string to build the
     * actual Vr.
     */
    private fun startRemoteSession(
        sessionKey: Key<String>,
        connection: ClientConnection,
        sessionManager: VU,
        pluginIds: Q,
        thinClientHandles: IProtocol,
        productInfo: k,
        productDescriptor: b,
        thinClientPlugins: List<com.intellij.ide.license.SessionContext>
    ): Vr {
        val key = 78824193712945L
        val factoryKey = key xor 0x77a9e2b07b67L
        if (LOGGER.isDebugEnabled) {
            LOGGER.debug(decodeString(-1341108240 - -(-21269).toChar().code, -1341108240 - -19604, key.toInt()))
        }
        // Set before the manager call, so the value is already present if the factory runs during
        // registration.
        application.putUserData(sessionKey, connection.sessionId.V())
        val flsUrl = pluginIds.V()
        val createSession = { url: String ->
            createSessionFor(thinClientHandles, productInfo, productDescriptor, thinClientPlugins, connection, url)
        }
        // The Kotlin lambda is wrapped in java.util.function.Function because the reflective
        // target takes that interface type.
        val args = ReflectionAccess.pack(factoryKey, flsUrl, Function<String, Vr> { createSession(it) })
        val method = ReflectionAccess.method(-1769094963239569343L, key)
        return try {
            method.invoke(sessionManager, *args) as Vr
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }

    /**
     * Asks the identifier object for a string through a no-argument reflective call, uses it to
     * read an extension from the connection certificate, and passes that result on as the flsUrl
     * of the new session.
     */
    private fun createSessionFor(
        thinClientHandles: IProtocol,
        productInfo: k,
        productDescriptor: b,
        thinClientPlugins: List<com.intellij.ide.license.SessionContext>,
        connection: ClientConnection,
        flsUrl: String,
    ): Vr {
        val key = 132978404441754L
        val certificate = connection.certificate
        val identifier = com.intellij.platform.split.connection.H.f.Q.H()
        val args = ReflectionAccess.emptyArgs()
        val method = ReflectionAccess.method(4240572606774291685L, key)
        val modality = try {
            method.invoke(identifier, *args) as String
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
        val formattedCertificate = CertificateHelper.readExtension(certificate, modality)
        return createProductSession(thinClientHandles, productInfo, productDescriptor, thinClientPlugins, formattedCertificate)
    }

    /**
     * Picks the session type. Vs is built when productInfo.V_1() is true and at least one plugin's
     * Q() equals the string returned by a reflective call. Otherwise the result is Vt. An empty
     * plugin list always gives Vt.
     */
    private fun createProductSession(
        protocol: IProtocol,
        productInfo: k,
        productDescriptor: b,
        thinClientPlugins: List<com.intellij.ide.license.SessionContext>,
        flsUrl: String?,
    ): Vr {
        val key = 5952199749110L
        val variantKey = key xor 0x78abd11ee2a1L
        val charKey = (variantKey ushr 48).toInt()
        val intKey = (variantKey shl 16 ushr 32).toInt()
        val shortKey = (variantKey shl 48 ushr 48).toInt()
        val sharedKey = key xor 0x38a4db5349f5L
        val defaultKey = key xor 0x6b488965f91dL
        // Both callbacks capture the protocol, so later disconnect and licensing updates go to the
        // same host connection as this session.
        val disconnectFun = { project: Project, exitGateway: Boolean -> disconnectIfNeeded(protocol, project, exitGateway) }
        val setLicFacade = { project: Project, licensingFacade: LicensingFacade -> setLicensingFacade(protocol, project, licensingFacade) }
        val path = PathManager.getOriginalConfigDir().toFile()
        // The default project is wrapped in an already-completed future, so consumers of the
        // future never wait on it.
        val outerSpaceProjectFuture = CompletableFuture.completedFuture<Project>(ProjectManager.getInstance().getDefaultProject())
        // The field read and method lookup run again for every plugin checked. any stops at the
        // first match, and a null expected value never equals a String type.
        if (productInfo.V_1() && productInfo.V().any {
                val type = it.Q()
                val target = ReflectionAccess.field(7616932837101491148L, key).get(null)
                val args = ReflectionAccess.pack(charKey.toChar(), intKey, shortKey)
                val method = ReflectionAccess.method(7818950980193110008L, key)
                val expected = try {
                    method.invoke(target, *args) as String?
                } catch (e: InvocationTargetException) {
                    throw e.targetException
                }
                type == expected
            }) {
            return Vs(
                productDescriptor,
                productInfo.H(),
                productInfo.C(),
                thinClientPlugins,
                sharedKey,
                flsUrl,
                outerSpaceProjectFuture,
                disconnectFun,
                setLicFacade,
                path)
        }
        return Vt(
            productDescriptor,
            productInfo.V_2(),
            defaultKey,
            productInfo.H(),
            productInfo.C(),
            productInfo.H_1(),
            thinClientPlugins,
            flsUrl,
            outerSpaceProjectFuture,
            disconnectFun,
            setLicFacade,
            path)
    }

    /**
     * Builds one SessionContext per plugin in the same order as productInfo.V(), through a static
     * reflective factory. Any failing plugin aborts the whole list.
     */
    private fun loadBackendPlugins(protocol: IProtocol, productInfo: k): List<com.intellij.ide.license.SessionContext> {
        val key = 26685462530121L
        return productInfo.V().map { plugin ->
            if (LOGGER.isDebugEnabled) {
                LOGGER.debug(decodeString(830721660 + 2345, -830721660 - -12446, key.toInt()) + plugin.V())
            }

            val pluginId = PluginId.getId(plugin.n())
            val args = ReflectionAccess.pack(
                plugin.V(),
                pluginId,
                plugin.Q(),
                plugin.V(),
                plugin.n(),
                plugin.V(),
                Producer { isPluginEnabled(protocol, pluginId) }
            )
            val method = ReflectionAccess.method(-3744086596943943587L, key)
            try {
                method.invoke(null, *args) as com.intellij.ide.license.SessionContext
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
        }.also { thinClientPlugins ->
            if (LOGGER.isDebugEnabled) {
                // Logged once after mapping, with the number of contexts built.
                LOGGER.debug(decodeString(830721660 + 2344, 830721660 - 1827, key.toInt()) + thinClientPlugins.size)
            }
        }
    }

    /**
     * Blocks the calling thread until the host replies. Any exception, including a null deferred
     * rejected by requireNotNull, yields true, so a failed or unsupported check treats the plugin
     * as enabled.
     */
    private fun isPluginEnabled(protocol: IProtocol, pluginId: PluginId): Boolean = runBlockingCancellable {
        try {
            val isPluginAllowedDeferred =
                protocol.codeWithMeUnattendedHostControlModel.isPluginAllowed.start(this, pluginId)
            requireNotNull(isPluginAllowedDeferred)
            isPluginAllowedDeferred.await()
        } catch (ex: Exception) {
            // The non-Unattended case is logged only when debug logging is on, while any other
            // failure is always logged.
            if (ex is UnsupportedOperationException) {
                if (LOGGER.isDebugEnabled) {
                    LOGGER.error("Plugins enabled/disabled states are ignored due to non-Unattended connection", ex)
                }
            } else {
                LOGGER.error("Can't check if plugin with id $pluginId is enabled", ex)
            }
            true
        }
    }

    // Forces a disconnect unless the flag is set and the host check passes
    private fun disconnectIfNeeded(protocol: IProtocol, project: com.intellij.openapi.project.Project, exitGateway: Boolean) {
        // The && short-circuits, so no host request is made when exitGateway is false. The null
        // argument asks the host about the client as a whole and not about a single plugin, and
        // any failure yields true, which skips the disconnect.
        val isPluginEnabled = exitGateway && runBlockingCancellable {
            try {
                val haveUserInfoModelSerializersRegisteredDeferred =
                    protocol.codeWithMeUnattendedHostControlModel.isPluginAllowed.start(this, null)
                requireNotNull(haveUserInfoModelSerializersRegisteredDeferred)
                haveUserInfoModelSerializersRegisteredDeferred.await()
            } catch (ex: Exception) {
                if (ex is UnsupportedOperationException) {
                    if (LOGGER.isDebugEnabled) {
                        LOGGER.error("Plugins enabled/disabled states are ignored due to non-Unattended connection", ex)
                    }
                } else {
                    LOGGER.error("Can't check if JetBrains Client is allowed", ex)
                }
                true
            }
        }

        if (!isPluginEnabled) {
            DisconnectHelper.forceDisconnect()
        }
    }

    private fun setLicensingFacade(
        protocol: IProtocol,
        project: com.intellij.openapi.project.Project,
        licensingFacade: LicensingFacade
    ) {
        // Serializes the facade through a no-argument reflective call on it and pushes the
        // resulting JSON into the host model's licensingFacadeJson property, overwriting its
        // previous value.
        val key = 68740310972958L
        val licensingFacadeJson = protocol.codeWithMeUnattendedHostControlModel.licensingFacadeJson
        val args = ReflectionAccess.emptyArgs()
        val method = ReflectionAccess.method(4493022828785099219L, key)
        val json = try {
            method.invoke(licensingFacade, *args) as String
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
        licensingFacadeJson.set(json)
    }

    /**
     * Unregisters the session id from the manager first. The user data under sessionKey is removed
     * only if that call returns normally.
     */
    private fun removeSessionData(sessionManager: VU, sessionIdValue: String, sessionKey: Key<String>) {
        val key = 104965466788316L
        val args = ReflectionAccess.pack(key xor 0x4f03fb6538d3L, sessionIdValue)
        val method = ReflectionAccess.method(-7667279883580955865L, key)
        try {
            method.invoke(sessionManager, *args)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
        application.removeUserData(sessionKey)
    }

    /**
     * A 256-entry lookup table indexed by the low byte of a cached string's first char, so every
     * index from 0 to 255 is in range.
     */
    private val SUBSTITUTIONS = intArrayOf(
        117, 229, 202, 242, 129, 175, 149, 191, 70, 208, 187, 182, 250, 222, 121, 64,
        215, 168, 75, 113, 110, 52, 83, 89, 81, 99, 171, 246, 86, 5, 137, 123,
        58, 214, 165, 157, 146, 217, 219, 93, 162, 68, 59, 249, 33, 207, 248, 218,
        41, 72, 238, 173, 96, 154, 65, 97, 84, 141, 181, 26, 108, 80, 28, 40,
        22, 255, 144, 243, 252, 76, 230, 90, 241, 16, 8, 31, 127, 232, 142, 82,
        148, 205, 100, 188, 198, 247, 125, 109, 32, 124, 18, 178, 44, 105, 0, 36,
        39, 210, 50, 35, 160, 23, 114, 95, 118, 73, 62, 138, 126, 195, 240, 212,
        63, 66, 102, 213, 220, 253, 7, 206, 136, 120, 193, 91, 161, 38, 49, 254,
        79, 133, 197, 116, 158, 227, 15, 9, 78, 140, 94, 159, 225, 196, 43, 98,
        183, 77, 200, 60, 11, 134, 103, 46, 29, 223, 2, 10, 209, 147, 47, 132,
        54, 87, 37, 245, 204, 174, 224, 251, 153, 69, 119, 199, 234, 203, 152, 180,
        237, 71, 239, 20, 231, 14, 216, 55, 156, 25, 112, 192, 19, 145, 122, 34,
        189, 151, 235, 115, 101, 45, 228, 27, 221, 135, 92, 164, 42, 128, 211, 4,
        236, 17, 172, 53, 176, 57, 56, 13, 194, 30, 244, 167, 85, 74, 12, 67,
        163, 155, 6, 177, 184, 106, 88, 185, 104, 186, 226, 179, 107, 21, 61, 130,
        48, 131, 201, 111, 166, 233, 150, 139, 3, 51, 169, 170, 190, 1, 143, 24
    )

    /**
     * Both caches have 12 slots, and decodeString only works for slots 0 to 11. stringCache holds
     * the init output, while decodedCache starts empty and is filled on first use.
     */
    private val stringCache: Array<String?> = arrayOfNulls(12)
    private val decodedCache: Array<String?> = arrayOfNulls(12)

    init {
        // each block gives its first chunk length; later chunks are prefixed by their length
        var count = 0
        // count is not reset between blocks, so the second block fills the slots right after the
        // first.
        for ((data, firstLength, key) in listOf(Triple("", 47, 103), Triple("", 11, 76))) {
            var chunkLength = firstLength
            var position = 0
            while (true) {
                val cs = data.substring(position, position + chunkLength).toCharArray()
                for (j in cs.indices) {
                    // The mask cycles with period 7 over each chunk's positions. Each char is
                    // XORed with the block key XOR the mask, so the same char decodes differently
                    // at different positions.
                    val mask = when (j % 7) {
                        0 -> 48
                        1 -> 69
                        2 -> 69
                        3 -> 95
                        4 -> 19
                        5 -> 55
                        else -> 62
                    }
                    cs[j] = (cs[j].code xor (key xor mask)).toChar()
                }
                stringCache[count++] = String(cs).intern()
                position += chunkLength
                if (position >= data.length) {
                    break
                }
                // After the first chunk, one char's code gives the length of the next chunk. The
                // loop ends when position reaches the end of the data.
                chunkLength = data[position].code
                position++
            }
        }
    }

    /**
     * Maps slotCode and seed to a cache slot and keyCode and seed to two byte keys, decodes the
     * stored string once, and returns the cached result afterwards.
     */
    private fun decodeString(slotCode: Int, keyCode: Int, seed: Int): String {
        // The result must fall in 0 to 11, or the array access throws.
        val slot = (slotCode xor seed xor 0x1fee) and 0xffff

        if (decodedCache[slot] == null) {
            val cs = stringCache[slot]!!.toCharArray()
            val shift = SUBSTITUTIONS[cs[0].code and 0xff]
            val mixed = keyCode xor seed
            // Subtracting the substitution value can go negative, so 256 is added back. For
            // example, a low byte of 10 with a shift of 30 gives -20, which becomes 236.
            var evenKey = (mixed and 0xff) - shift
            if (evenKey < 0) {
                evenKey += 256
            }
            var oddKey = ((mixed and 0xffff) ushr 8) - shift
            if (oddKey < 0) {
                oddKey += 256
            }

            for (j in cs.indices) {
                // Even and odd positions use separate keys. After each char, its key is rotated
                // right by 3 within 8 bits and XORed with the decoded char. For example, key 0x01
                // rotates to 0x20, so each output depends on the chars before it.
                if (j % 2 == 0) {
                    cs[j] = (cs[j].code xor evenKey).toChar()
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor cs[j].code) and 0xff
                } else {
                    cs[j] = (cs[j].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor cs[j].code) and 0xff
                }
            }
            decodedCache[slot] = String(cs).intern()
        }
        return decodedCache[slot]!!
    }

}
