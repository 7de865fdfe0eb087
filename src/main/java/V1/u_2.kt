// Defines the R8 holder V1.u_2: d(argCount, sql) is Room's RoomSQLiteQuery.acquire(sql, argCount).
package V1

import androidx.room.RoomSQLiteQuery

object u_2 {
    @JvmStatic
    fun d(argCount: Int, sql: String): RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, argCount)
}
