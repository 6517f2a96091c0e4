/*
 * Defines a contract for objects that carry a text label and optional string key-value attributes.
 */
package com.intellij.cwm.metadata

interface Metadata {
  val label: String

  /**
   * Implementations may return null here as well as an empty map.
   */
  val attributes: Map<String, String>?
}
