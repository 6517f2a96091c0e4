// Stand-in for the host's protocol models: the file editor whose status bar an action request was made in.
package com.jetbrains.rd.ide.model

data class StatusBarTimestampModel(val fileEditorId: RdFileEditorId?)
