// Stand-in for the host's protocol models: asks the backend to save all documents.
package com.jetbrains.rd.ide.model

class RdSaveAllRequest : RdRequest()
