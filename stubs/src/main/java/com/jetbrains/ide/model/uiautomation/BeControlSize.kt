// Stand-in for the host's UI models: the size of a control: default or custom.
package com.jetbrains.ide.model.uiautomation

abstract class BeControlSize
