// Stand-in for the host's protocol models: where a client shows a popup.
package com.jetbrains.rd.ide.model

abstract class BePopupPositionContext
