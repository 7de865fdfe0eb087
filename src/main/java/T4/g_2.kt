// Defines the R8 holder T4.g_2 of kotlin.collections: m0(list) is list.first().
package T4

object g_2 {
    @JvmStatic
    fun <T> m0(list: List<T>): T = list.first()
}
