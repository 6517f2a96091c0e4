// Stand-in for the host's UI models: the size a client gives a control itself.
package com.jetbrains.ide.model.uiautomation

object BeControlSizeDefault : BeControlSize()
