// Stand-in for the host's protocol models: the presentation of one action.
package com.jetbrains.rd.ide.model

data class ActionIdAndPresentationModel(val id: String, val presentation: PresentationModel)
