// Stand-in for the host's protocol models: a point of a component a popup is anchored to.
package com.jetbrains.rd.ide.model

enum class BeComponentAnchor { TOP_LEFT, TOP_CENTER, TOP_RIGHT, LEFT, CENTER, RIGHT, BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT }
