// Defines the R8 holder k5.i_2 of kotlin.text: v(s, a, b) is s.replace(a, b).
package k5

object i_2 {
    @JvmStatic
    fun v(text: String, oldValue: String, newValue: String): String = text.replace(oldValue, newValue)
}
