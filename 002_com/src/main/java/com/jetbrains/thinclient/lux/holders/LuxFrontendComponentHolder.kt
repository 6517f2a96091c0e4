package com.jetbrains.thinclient.lux.holders

import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel

/** Holds the Swing panel that shows a LUX component. */
class LuxFrontendComponentHolder(val panel: LuxFrontendPanel)
