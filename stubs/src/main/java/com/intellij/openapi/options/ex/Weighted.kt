// Stand-in for the host IDE platform: something ordered by weight, heavier first.
package com.intellij.openapi.options.ex

interface Weighted {
  fun getWeight(): Int
}
