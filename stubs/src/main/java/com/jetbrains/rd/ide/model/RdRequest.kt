// Stand-in for the host's protocol models: a request from the client to the backend.
package com.jetbrains.rd.ide.model

abstract class RdRequest
