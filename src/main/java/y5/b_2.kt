// Defines the R8 holder y5.b_2: I(vm) is androidx.lifecycle's viewModelScope; D(db, callable) is
// Room's CoroutinesRoom.execute(db, inTransaction = true, callable).
package y5

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import java.util.concurrent.Callable
import kotlinx.coroutines.CoroutineScope

object b_2 {
    @JvmStatic
    fun I(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic
    suspend fun <R> D(database: RoomDatabase, callable: Callable<R>): R =
        CoroutinesRoom.execute(database, true, callable)
}
