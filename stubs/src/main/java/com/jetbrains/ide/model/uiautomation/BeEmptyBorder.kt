// Stand-in for the host's UI models: no border.
package com.jetbrains.ide.model.uiautomation

class BeEmptyBorder : BeBorder()
