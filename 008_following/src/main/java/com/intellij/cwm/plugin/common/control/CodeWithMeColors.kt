package com.intellij.cwm.plugin.common.control

import kotlin.math.absoluteValue

/** Colour buckets of the users: each user gets one that no other user holds, while one is free. */
object CodeWithMeColors {
  const val BUCKET_COUNT = 8

  /** The bucket the user name points at, or the next free one after it; the pointed one when all are taken. */
  fun calculateColorBucketForUser(userName: String, occupiedBuckets: List<Int>): Int {
    val preferred = userName.hashCode().absoluteValue % BUCKET_COUNT
    return (0 until BUCKET_COUNT).map { (preferred + it) % BUCKET_COUNT }.firstOrNull { it !in occupiedBuckets } ?: preferred
  }
}
