// Stand-in for the host's protocol models: a breadcrumb action run on the backend.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.impl.RdCall

class CrumbAction(val name: String) {
  val actionExecute = RdCall<CrumbActionEvent, Unit>()
}
