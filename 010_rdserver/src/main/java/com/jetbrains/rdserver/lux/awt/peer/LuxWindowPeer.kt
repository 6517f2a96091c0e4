@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE")
package com.jetbrains.rdserver.lux.awt.peer

import java.awt.peer.ComponentPeer

/** The peer of a host window streamed to a client through Lux; cursor changes go to the client at once. */
interface LuxWindowPeer : ComponentPeer
