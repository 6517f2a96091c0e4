// Stand-in for the host's fleet kernel: the client's own clock of its local changes.
package fleet.kernel.rebase

import fleet.kernel.DB
import fleet.util.CompressedVectorClock
import java.util.concurrent.atomic.AtomicLong

class ClientClock(val replica: String) {
  private val counter = AtomicLong()

  fun tick(): Long = counter.incrementAndGet()

  fun compressed(): CompressedVectorClock = CompressedVectorClock(mapOf(replica to counter.get()))
}

val DB.clientClock: ClientClock? get() = ownClock
