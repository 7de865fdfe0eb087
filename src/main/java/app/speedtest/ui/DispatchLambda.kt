/*
 * Packs many small one-argument callbacks into one Function1 class: the constructor fixes a
 * receiver and an integer kind, and invoke casts the receiver and the argument to the types that
 * kind expects. The kinds cover a lazy server list, a rotating gradient ring, launcher checks,
 * cancelling a coroutine scope on dispose, layered drawing, pieces of collection and map toString,
 * a filter that drops the first null, match group lookup and ad callbacks. Kind 4 creates a kind 5
 * instance to record content into a graphics layer. Any kind without a branch falls through to the
 * ad message callback.
 */
package app.speedtest.ui

import android.app.Activity
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.unit.dp
import app.speedtest.settings.AppSettings
import app.speedtest.theme.AppColors
import com.dalvetix.wifi.internet.speed.meter.BaseApp
import com.dalvetix.wifi.internet.speed.meter.MainActivity
import com.dalvetix.wifi.internet.speed.meter.admob_ads.AdsViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

// Several unrelated lambda bodies share this class; kind selects which one runs.
class DispatchLambda(
    private val receiver: Any?,
    private val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            0 -> {
                val scope = arg as LazyListScope
                val itemsSource = receiver as MutableState<List<*>>
                // Emits one item per list entry as read at composition time; the rows are unkeyed,
                // so item identity follows position.
                scope.items(
                    count = itemsSource.value.size,
                    key = null,
                    itemContent = composableLambdaInstance(-772253748, true, ServerItemRenderer(itemsSource))
                        as @Composable LazyItemScope.(Int) -> Unit,
                )
                return Unit
            }

            1 -> {
                val state = receiver as State<*>
                val drawScope = arg as DrawScope
                with(drawScope) {
                    val strokePx = 1.5.dp.toPx()
                    // Insets the ring by half the stroke so the stroke stays inside the bounds;
                    // for example, a 100 px canvas with a 3 px stroke gives a radius of 50 - 1.5 =
                    // 48.5.
                    val ringRadius = size.minDimension / 2f - strokePx / 2f
                    val gradient = Brush.sweepGradient(listOf(Color(0xFF04B7FE), Color(0xFF51FF50)), center)
                    // The state holds a rotation in degrees about the draw center, so changing it
                    // turns the sweep gradient.
                    rotate((state.value as Number).toFloat()) {
                        drawCircle(
                            brush = gradient,
                            radius = ringRadius,
                            center = center,
                            style = Stroke(width = strokePx),
                        )
                    }
                }
                return Unit
            }

            2 -> {
                val activity = receiver as Activity
                val baseApp = activity.application as BaseApp
                baseApp.checkLauncherActivity(activity)
                return Unit
            }

            3 -> {
                val scope = arg as DisposableEffectScope
                val coroutineScope = receiver as CoroutineScope
                // Cancels the captured scope when the effect leaves composition or its keys
                // change.
                return scope.onDispose { coroutineScope.cancel() }
            }

            4 -> {
                val content = arg as ContentDrawScope
                // Kind 5 draws a background rectangle and then the node's own content, using this
                // content scope as its receiver.
                val originalBlock = DispatchLambda(content, 5) as DrawScope.() -> Unit
                val layer = receiver as GraphicsLayer
                with(content) {
                    // Recording has to come before drawLayer, or the layer has nothing to draw.
                    layer.record(block = originalBlock)
                }
                content.drawLayer(layer)
                return Unit
            }

            5 -> {
                val drawScope = arg as DrawScope
                drawScope.drawRect(color = AppColors.LayerBackground)
                val contentScope = receiver as ContentDrawScope
                contentScope.drawContent()
                return Unit
            }

            6 -> {
                val drawScope = arg as DrawScope
                drawScope.drawRect(brush = receiver as Brush, size = drawScope.size)
                return Unit
            }

            7 -> {
                // Prints a placeholder when the collection contains itself, which stops toString
                // from recursing without end.
                return if (arg === receiver) "(this Collection)" else arg.toString()
            }

            8 -> {
                val entry = arg as Map.Entry<*, *>
                val map = receiver as AbstractMap<*, *>
                val key = entry.key
                val value = entry.value
                // Applies the same self-reference guard to keys and values; for example, an entry
                // a -> map prints as a=(this Map).
                return (if (key === map) "(this Map)" else key.toString()) + '=' + if (value === map) "(this Map)" else value.toString()
            }

            9 -> {
                return "*"
            }

            10 -> {
                val firstFlag = receiver as Ref.BooleanRef
                // Rejects only the first null seen and lets later nulls and all non-nulls through;
                // the flag keeps its state across calls because it lives in the shared ref.
                if (!firstFlag.element && arg == null) {
                    firstFlag.element = true
                    return false
                }
                return true
            }

            11 -> {
                val groupIndex = arg as Int
                val owner = receiver as MatchGroupCollection
                // The result can be null when that group took no part in the match.
                return owner[groupIndex]
            }

            12 -> {
                val isSpeedTesting = arg as Boolean
                // Runs the launcher check only while a speed test is active and the stored mode is
                // 0.
                if (isSpeedTesting && AppSettings.instance.preferences().mode() == 0) {
                    val activity = receiver as MainActivity
                    val app = activity.application as BaseApp
                    app.checkLauncherActivity(activity)
                }
                return Unit
            }

            13 -> {
                val adsViewModel = receiver as AdsViewModel
                // Passes the boolean argument on to the view model's loaded-state handler.
                return AdsViewModel.applyLoadedState(adsViewModel, arg as Boolean)
            }

            else -> {
                // Any kind outside 0..13 lands here and expects a callback as receiver and a
                // String as argument.
                return AdsViewModel.notifyWithMessage(receiver as () -> Unit, arg as String)
            }
        }
    }
}
