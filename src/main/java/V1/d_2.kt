// Defines V1.d_2, the R8 name of the producer block of Room's CoroutinesRoom.createFlow: the
// database, the tables it observes and the query callable. p5.H_2 turns it into the Flow.
package V1

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import java.util.concurrent.Callable
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow

class d_2(
    val database: RoomDatabase,
    val tables: Array<String>,
    val callable: Callable<*>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) {
    /** The query's results, emitted again whenever one of the tables changes. */
    @Suppress("UNCHECKED_CAST")
    fun flow(): Flow<Any?> = CoroutinesRoom.createFlow(database, false, tables, callable as Callable<Any?>)
}
