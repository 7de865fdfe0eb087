/*
 * Dispatches on an integer id to a one-argument body. Id 0 registers the app's Koin definitions,
 * using ContextLambda ids 0 to 3 as constructors. The else branch starts Koin with appModule. Ids
 * 5 and 10 draw the same rounded outline, 11 fills with a gradient, 4 sets up keyframe points, and
 * 6 clears the shared isInProgress flag. The remaining ids only cast their argument and return
 * Unit, false, the argument itself, or a null check; id 16 always throws.
 */
package app.flow

import com.dalvetix.wifi.internet.speed.meter.BaseApp
import com.dalvetix.wifi.internet.speed.meter.admob_ads.AdsViewModel
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import java.util.concurrent.ConcurrentHashMap
import app.speedtest.DataMonitoringViewModel
import app.speedtest.NetworkMonitor
import app.speedtest.ServerViewModel
import ui.isInProgress

class ModuleLambda(private val id: Int) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        return when (id) {
            0 -> {
                // Definitions of the app module: three singletons and one view model factory
                val module = value as S5.a_2
                val singleton = O5.b_2.Singleton
                val noSecondaryTypes: List<Nothing> = emptyList()
                val rootScope = V5.a_2.c
                // Each definition goes in the root scope with no secondary types. The
                // ContextLambda id picks which constructor runs when the definition is resolved.
                module.a(Q5.c_2(O5.a_2(rootScope, ServerViewModel::class, ContextLambda(0), singleton, noSecondaryTypes)))
                module.a(Q5.c_2(O5.a_2(rootScope, NetworkMonitor::class, ContextLambda(1), singleton, noSecondaryTypes)))
                module.a(Q5.c_2(O5.a_2(rootScope, DataMonitoringViewModel::class, ContextLambda(2), singleton, noSecondaryTypes)))
                // AdsViewModel uses the Factory kind instead of Singleton, and a different wrapper
                // from the three definitions above.
                module.a(Q5.a_2(O5.a_2(rootScope, AdsViewModel::class, ContextLambda(3), O5.b_2.Factory, noSecondaryTypes)))
                Unit
            }
            1 -> {
                // Casts and discards the argument; a value that is not an Int throws
                // ClassCastException.
                value as Int
                Unit
            }
            2 -> {
                val number = value as Int
                // Returns the argument unchanged.
                number
            }
            3 -> {
                value as Int
                Unit
            }
            4 -> {
                val keyframes = value as v.M_2
                // The last point is at 2200, the same value stored in a, so the final point lands
                // at the end. The value goes from 1.0 at 1000 to 1.2 at 2200.
                keyframes.a = 2200
                keyframes.a(1000, 1.0f)
                keyframes.a(2200, 1.2f).b = v.A_2.b
                Unit
            }
            5 -> {
                // Draws the content, then a rounded outline over it
                val scope = value as x0.J_2
                scope.a()
                // The color comes from a packed ARGB long and is shared with branch 10.
                val color = Color(4279841100L)
                val size = scope.p.V()
                val strokeWidth = scope.P(1.5f)
                val stroke = Stroke(strokeWidth, 0, 0.0f, 0, 30)
                // The same radius value is passed twice to B3.b_2.e, for both directions of the
                // corner.
                val radius = scope.P(24)
                h0.d_2.L(scope, color, size, B3.b_2.e(radius, radius), stroke)
                Unit
            }
            6 -> {
                value as String
                // Any String clears the shared isInProgress flag, and the string's content is
                // ignored.
                isInProgress = false
                Unit
            }
            7 -> {
                value as String
                Unit
            }
            8 -> {
                value as Int
                Unit
            }
            9 -> {
                value as Int
                Unit
            }
            10 -> {
                // Draws the content, then a rounded outline over it
                val scope = value as x0.J_2
                scope.a()
                // This is the same drawing as branch 5, so a change to the outline must be made in
                // both places.
                val color = Color(4279841100L)
                val size = scope.p.V()
                val strokeWidth = scope.P(1.5f)
                val stroke = Stroke(strokeWidth, 0, 0.0f, 0, 30)
                val radius = scope.P(24)
                h0.d_2.L(scope, color, size, B3.b_2.e(radius, radius), stroke)
                Unit
            }
            11 -> {
                val drawScope = value as DrawScope
                // Both gradient stops use the same color, so the fill looks uniform.
                val colors = arrayOf(f0.v_2(Color(4280495950L)), f0.v_2(Color(4280495950L)))
                h0.d_2.s(
                    drawScope,
                    Brush.linearGradient(T4.c_2.c0(colors), 0L, 0L, 14),
                    0L,
                    drawScope.V(),
                    0.0f,
                    null,
                    122,
                )
                Unit
            }
            12 -> {
                value as J.S0_2
                // Always returns false for any argument of this type.
                false
            }
            13 -> {
                value as J.S0_2
                false
            }
            14 -> f.g_2.p.d()
            // Returns true only when the argument is null.
            15 -> value == null
            16 -> {
                kotlin.collections.c_2.d0(null, value)
                // This branch never returns normally.
                throw NullPointerException()
            }
            else -> {
                // Starts Koin with the app module, timing the load when info logging is on
                val koinApplication = value as M5.a_2
                val app = BaseApp.instance
                val modules = listOf(appModule)
                val koin = koinApplication.a
                // Timing happens only when the logger's INFO check passes; both paths load the
                // same module list.
                if ((koin.s as K3.c_2).B(R5.a_2.INFO)) {
                    val startTime = System.nanoTime()
                    koinApplication.a(modules)
                    // Nanoseconds divided by 1e6 give milliseconds as a Double, so 2,500,000 ns
                    // becomes 2.5.
                    val duration = (System.nanoTime() - startTime) / 1E06
                    // The count is read from the definitions map after loading, so it includes the
                    // definitions just added.
                    val message = "Koin started with " +
                        ((koin.r as A.f_2).r as ConcurrentHashMap<*, *>).size +
                        " definitions in " + duration + " ms"
                } else {
                    koinApplication.a(modules)
                }
                Unit
            }
        }
    }
}
