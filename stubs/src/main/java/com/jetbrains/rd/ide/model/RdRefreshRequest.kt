// Stand-in for the host's protocol models: asks the backend to refresh from disk.
package com.jetbrains.rd.ide.model

class RdRefreshRequest : RdRequest()
