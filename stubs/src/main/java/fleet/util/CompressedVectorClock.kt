// Stand-in for the host's fleet kernel: a vector clock, the last change number seen from each replica.
package fleet.util

import kotlinx.serialization.Serializable

@Serializable
data class CompressedVectorClock(val clock: Map<String, Long>) {
  /** Whether every entry of [other] has been reached by this clock. */
  fun covers(other: CompressedVectorClock): Boolean = other.clock.all { (replica, n) -> (clock[replica] ?: -1) >= n }
}
