// Stand-in for the host's fleet kernel: the coroutine-context element of the database's writer.
package fleet.kernel

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class Transactor(val db: DB) : AbstractCoroutineContextElement(Transactor) {
  companion object Key : CoroutineContext.Key<Transactor>
}
