// Stand-in for the host's UI models: how a control shows its validation result.
package com.jetbrains.ide.model.uiautomation

enum class ValidationStyle { Border, InnerBorder }
