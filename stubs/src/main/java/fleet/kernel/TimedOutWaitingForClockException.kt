// Stand-in for the host's fleet kernel: a remote clock was not reached in time.
package fleet.kernel

import fleet.util.CompressedVectorClock

class TimedOutWaitingForClockException(val clock: CompressedVectorClock) : Exception("timed out waiting for $clock")
