// Stand-in for the host's protocol models: which side lays a LUX panel out.
package com.jetbrains.rd.ide.model

enum class LuxLayoutSource { Frontend, Backend }
