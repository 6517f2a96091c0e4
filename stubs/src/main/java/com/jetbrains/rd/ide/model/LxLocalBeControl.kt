// Stand-in for the host's protocol models: a host control shown inside a Lux (streamed) window of a client.
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.uiautomation.BeControl

class LxLocalBeControl(val control: BeControl)
