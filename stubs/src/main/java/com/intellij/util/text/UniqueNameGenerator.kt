// Stand-in for the host IDE platform: names not given out before (base, base1, base2, ...).
package com.intellij.util.text

class UniqueNameGenerator {
  private val taken = HashSet<String>()

  fun generateUniqueName(base: String): String =
    generateSequence(0) { it + 1 }.map { if (it == 0) base else "$base$it" }.first { taken.add(it) }
}
