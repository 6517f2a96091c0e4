// Stand-in for the host's UI models: a border with a title.
package com.jetbrains.ide.model.uiautomation

class BeTitledBorder(val title: String, val indent: Int, val margin: BeMargin) : BeBorder()
