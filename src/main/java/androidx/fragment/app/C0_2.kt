// Defines compose-runtime name androidx.fragment.app.C0_2.p = R8 outline of Updater.set(Int, block) (not a fragment API).
package androidx.fragment.app

import androidx.compose.runtime.Composer

object C0_2 {
    @JvmStatic
    fun <T> p(remembered: Int, composer: Composer, value: Int, block: T.(Int) -> Unit) {
        composer.updateRememberedValue(remembered)
        composer.apply(value, block)
    }
}
