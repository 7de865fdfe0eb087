// Defines the R8 name m5.S_2: kotlinx.coroutines.Dispatchers, b being Dispatchers.IO.
package m5

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object S_2 {
    @JvmField
    val b: CoroutineDispatcher = Dispatchers.IO
}
