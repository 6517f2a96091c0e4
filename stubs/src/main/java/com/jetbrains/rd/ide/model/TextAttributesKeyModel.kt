// Stand-in for the host's protocol models: a colour key, by name.
package com.jetbrains.rd.ide.model

data class TextAttributesKeyModel(val externalName: String)
