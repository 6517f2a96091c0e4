// Stand-in for the host's popup models: the preview of an intention: the file text before and after, or an HTML description.
package com.jetbrains.ide.model.popups

data class RdIntentionPreviewInfo(val originalText: String?, val modifiedText: String?, val html: String?)
