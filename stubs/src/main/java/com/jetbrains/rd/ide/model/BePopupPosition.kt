// Stand-in for the host's protocol models: the side of its anchor a popup or balloon shows at.
package com.jetbrains.rd.ide.model

enum class BePopupPosition { Below, Above, Left, Right }
