package com.jetbrains.codeWithMe.model

import java.util.UUID

/** The port-forwarding suggestion an action request was made for. */
data class SuggestionTimestampModel(val suggestionId: UUID)
