// Stand-in for the host's protocol models: a point of a client component and the point of the popup put there.
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.uiautomation.ComponentId

data class BePopupRelativePoint(val componentId: ComponentId, val componentAnchor: BeComponentAnchor, val popupAnchor: BeComponentAnchor)
