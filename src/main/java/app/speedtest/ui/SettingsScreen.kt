/*
 * Builds two screens. A settings screen lets the user pick a speed unit and a Light or Dark mode,
 * toggle the notification permission and open four "More" actions. A home screen animates and
 * draws a gauge, shows an embedded view and reacts to results from the speed-test repository. The
 * caller owns most state through the MutableState parameters, and both screens read and write that
 * state directly. Unit picks are saved through AppPreferences inside a coroutine on the supplied
 * scope. Mode picks are written at once through StorageSyntax.
 */
package app.speedtest.ui

import android.content.Context
import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.flow.AppPreferences
import com.dalvetix.wifi.internet.speed.meter.R
import app.speedtest.data.SpeedTestRepository
import app.speedtest.theme.AppColors
import app.speedtest.theme.appFont
import app.speedtest.widget.EmbeddedView
import app.speedtest.view.OverlayContent
import cafe.adriel.voyager.navigator.Navigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.Switch
import androidx.compose.runtime.mutableStateOf
import com.dalvetix.wifi.internet.speed.meter.StorageSyntax
import org.koin.compose.koinInject

/**
 * Lists each option as a row showing first and second. Picking one writes the whole pair into
 * selectedUnit and stores its unit (second) with AppPreferences.setUnit.
 */
@Composable
internal fun SettingsScreen(
    innerPadding: PaddingValues,
    context: Context,
    navigator: Navigator,
    options: List<Pair<String, String>>,
    scope: CoroutineScope,
    selectedUnit: MutableState<Pair<String, String>>,
) {
    // Background comes before the padding, so it also fills the area under innerPadding.
    // verticalScroll is applied last, so the whole settings column scrolls as one when it is
    // taller than the screen.
    Column(
        modifier = Modifier
            .background(AppColors.background, RectangleShape)
            .padding(innerPadding)
            .padding(top = 12.dp)
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Pops the current screen off the Voyager navigator stack. The ripple is unbounded, so
            // it spreads past the 38dp icon bounds.
            Image(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = "Back Button",
                modifier = Modifier
                    .padding(end = 16.dp)
                    .size(38.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false, color = Color.White),
                        onClick = { navigator.pop() },
                    ),
            )
            Text(
                text = "Settings",
                color = Color.White,
                fontSize = 24.sp,
                fontFamily = FontFamily(appFont()),
                style = MaterialTheme.typography.titleLarge,
            )
        }
        Text(
            text = "Select Units",
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp),
            color = Color.White,
            fontSize = 16.sp,
            fontFamily = FontFamily(appFont()),
        )
        Column(modifier = Modifier.padding(8.dp)) {
            options.forEach { option ->
                val isSelected = option == selectedUnit.value
                // The row and its RadioButton run the same write, so tapping either one selects
                // the option. The update runs in a coroutine on scope, so selectedUnit changes
                // when that coroutine runs, not within the click itself.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .selectable(
                            selected = isSelected,
                            role = Role.RadioButton,
                            onClick = { scope.launch { selectedUnit.value = option; AppPreferences.setUnit(option.second) } },
                        )
                        .padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The fixed 48dp width keeps the second column aligned across all rows,
                    // whatever the length of first.
                    Text(
                        text = option.first,
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .width(48.dp),
                        color = Color(0xFF04B7FE),
                        fontFamily = FontFamily(appFont()),
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    // weight(1f) takes the remaining row width and pushes the RadioButton to the
                    // end of the row.
                    Text(
                        text = option.second,
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .weight(1f),
                        color = Color.White,
                        fontFamily = FontFamily(appFont()),
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    // Positional colors in material3 order: selected, unselected, disabled
                    // selected, disabled unselected. The disabled pair matches the enabled pair.
                    RadioButton(
                        selected = isSelected,
                        onClick = { scope.launch { selectedUnit.value = option; AppPreferences.setUnit(option.second) } },
                        colors = RadioButtonColors(
                            Color(0xFF04B7FE),
                            Color(0xFFD7D7D7),
                            Color(0xFF04B7FE),
                            Color(0xFFD7D7D7),
                        ),
                    )
                }
            }
        }
        Text(
            text = "Select Theme",
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp),
            color = Color.White,
            fontSize = 16.sp,
            fontFamily = FontFamily(appFont()),
        )
        // The choice is stored under selectMode; MainActivity applies it at the next start.
        val selectedMode = remember { mutableStateOf(StorageSyntax.getString("selectMode", "Dark")) }
        // remember reads the stored mode once, when this screen enters composition, and falls back
        // to "Dark" if nothing is stored. Later writes update the local state directly.
        Column(modifier = Modifier.padding(8.dp)) {
            // Only these two modes are offered. A stored value other than "Light" or "Dark" leaves
            // both buttons unselected.
            listOf("Light", "Dark").forEach { mode ->
                val pick = { selectedMode.value = mode; StorageSyntax.putString("selectMode", mode) }
                Row(
                    modifier = Modifier.fillMaxWidth().selectable(selected = mode == selectedMode.value, role = Role.RadioButton, onClick = pick).padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(text = mode, modifier = Modifier.padding(start = 8.dp).weight(1f), color = Color.White, fontFamily = FontFamily(appFont()))
                    RadioButton(selected = mode == selectedMode.value, onClick = pick)
                }
            }
        }
        // The notification permission: asked for on API 33 and later, flagged when refused.
        val notifyEnabled = remember { mutableStateOf(false) }
        // These flags and notifyEnabled use plain remember, so they reset to false whenever the
        // screen re-enters composition or the activity is recreated. notifyEnabled starts false
        // here, and the switch shows off until the handler or the action changes it.
        val permissionDenied = remember { mutableStateOf(false) }
        val settingsPrompt = remember { mutableStateOf(false) }
        // The RequestPermission contract hands a single granted Boolean to the handler, which
        // receives the same state objects as the action below.
        val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission(),
            NotificationPermissionResultHandler(notifyEnabled, context, permissionDenied, settingsPrompt))
        // The switch delegates to this action, which holds the launcher, so any permission request
        // starts from here.
        val notificationAction = NotificationPermissionAction(context, notifyEnabled, permissionDenied, settingsPrompt,
            permissionLauncher, settingsPrompt) { }
        Row(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("Notification Permission", modifier = Modifier.weight(1f), color = Color.White, fontFamily = FontFamily(appFont()))
            // The new checked value is ignored. The switch flips only when notifyEnabled itself
            // changes.
            Switch(checked = notifyEnabled.value, onCheckedChange = { notificationAction.invoke() })
        }
        // Divider line
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(Color(0xFF1C2239), RectangleShape),
        )
        Text(
            text = "More",
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp),
            color = Color.White,
            fontSize = 16.sp,
            fontFamily = FontFamily(appFont()),
        )
        // Share goes through rememberClickAction. The other three rows pass plain lambdas, which
        // are rebuilt on each recomposition.
        AppSettingsScreen.drawIconLabel(R.drawable.ic_share, "Share", rememberClickAction { shareApp(context) })
        AppSettingsScreen.drawIconLabel(R.drawable.ic_apps, "More Apps (Ads)") { openMoreApps(context) }
        AppSettingsScreen.drawIconLabel(R.drawable.ic_privacy, "Privacy Policy") { openPrivacyPolicy(context) }
        AppSettingsScreen.drawIconLabel(R.drawable.ic_rate, "Rate Us") { rateApp(context) }
    }
}

/**
 * Draws the home screen: an animated gauge with a tagline, an optional embedded view, and an
 * optional overlay. It also restarts background work when the embedded view or the repository
 * result changes. Gauge and visibility state come from the caller. HomeState holds the flags that
 * decide whether the embedded view and the overlay appear.
 */
@Composable
internal fun HomeScreen(
    innerPadding: PaddingValues,
    gaugeAnimation: Animatable<Float, AnimationVector1D>,
    gaugeState: MutableState<Float>,
    viewVisible: MutableState<Boolean>,
    embeddedView: MutableState<View>,
    resultState: MutableState<Boolean>,
) {
    Box(
        modifier = Modifier
            .background(AppColors.background, RectangleShape)
            .padding(innerPadding)
            .fillMaxSize(),
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // weight(1f) gives this column all height left over after the spacer, the embedded box
            // and the overlay, so those stay at the bottom.
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Gauge size scales with the screen width
                val scale = LocalConfiguration.current.screenWidthDp.toFloat() / 300
                // For example, a 360dp-wide screen gives scale 360/300 = 1.2 and gaugeScale 1.2 ×
                // 1.8 = 2.16. The same factor reaches both the animation and the drawing.
                val gaugeScale = scale * 1.8f
                // One remembered list is shared by animateGauge and drawGauge, so it survives
                // recompositions while the screen stays composed.
                val points = remember { SnapshotStateList<Float>() }
                // The Unit key runs this once when the screen enters composition. Compose cancels
                // it when the screen leaves.
                LaunchedEffect(Unit) {
                    animateGauge(points, gaugeState, gaugeAnimation, gaugeScale)
                }
                Canvas(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(260.dp)
                        .padding(top = 86.dp)
                        .padding(horizontal = 12.dp),
                ) {
                    // The draw lambda reads snapshot state, so changes to points or gaugeState
                    // redraw the canvas without recomposing the layout.
                    drawGauge(points, gaugeState, gaugeAnimation, gaugeScale)
                }
                Text(
                    text = "Speed Matters, Test It Now!",
                    modifier = Modifier.padding(top = 24.dp),
                    color = Color.White,
                    fontSize = 24.sp,
                    fontFamily = FontFamily(appFont()),
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            // Both conditions must hold: the HomeState flag must not hide the view, and the caller
            // must have marked it visible.
            if (!HomeState.viewHidden.value && viewVisible.value) {
                Box(
                    modifier = Modifier
                        .padding(8.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(Color(0xFF1C2239), RectangleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    // Hosts the current View object. Replacing embeddedView.value swaps the view
                    // shown here and also retriggers the thread effect below.
                    EmbeddedView(
                        modifier = Modifier
                            .padding(6.dp)
                            .fillMaxWidth()
                            .height(270.dp)
                            .align(Alignment.BottomCenter),
                        view = embeddedView.value,
                    )
                }
            }
            // Started again only when the embedded view changes
            LaunchedEffect(embeddedView.value) { EmbeddedViewThread(embeddedView, viewVisible).start() }
            // Resolved from the Koin container on each composition.
            val repository = koinInject<SpeedTestRepository>()
            // The lifecycle-aware collector gathers values only while the lifecycle is at least
            // STARTED. The last value stays in result.
            val result = repository.state.collectAsStateWithLifecycle()
            // Keyed on the result value: each new value cancels the previous run and calls
            // onResultChanged again with the current state holders.
            LaunchedEffect(result.value) {
                onResultChanged(result, resultState, viewVisible)
            }
            // Placed inside the column after the other children, so the overlay is laid out below
            // them rather than drawn on top.
            if (HomeState.overlayVisible.value) {
                OverlayContent()
            }
        }
    }
}
