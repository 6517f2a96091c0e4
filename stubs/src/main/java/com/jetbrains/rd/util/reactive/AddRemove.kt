// Stand-in for the host's protocol framework: whether an entry was added to or removed from a collection.
package com.jetbrains.rd.util.reactive

enum class AddRemove { Add, Remove }
