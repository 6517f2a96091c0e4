// Stand-in for the host's fleet kernel: a database and the vector clock of the changes it has applied.
package fleet.kernel

import com.jetbrains.rhizomedb.DbContext
import fleet.kernel.rebase.ClientClock
import fleet.util.CompressedVectorClock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

class DB(val ownClock: ClientClock?) {
  /** The clock of the changes applied so far. */
  val appliedClock = MutableStateFlow(CompressedVectorClock(emptyMap()))
}

/** The database bound to the current thread. */
fun db(): DB = DbContext.current().impl as DB

/** How long a remote clock is waited for. */
@Volatile var clockTimeoutMillis: Long = 30_000

/** Waits until the current database has applied every change this clock names. */
suspend fun CompressedVectorClock.await() {
  val db = db()
  withTimeoutOrNull(clockTimeoutMillis) { db.appliedClock.first { it.covers(this@await) } }
  ?: throw TimedOutWaitingForClockException(this)
}
