// Stand-in for the host's UI models: the border of a control.
package com.jetbrains.ide.model.uiautomation

abstract class BeBorder
