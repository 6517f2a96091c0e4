// Stand-in for the host's popup models: a popup placed where the client's focus is.
package com.jetbrains.ide.model.popups

class RdDefaultPopupWindowContext
