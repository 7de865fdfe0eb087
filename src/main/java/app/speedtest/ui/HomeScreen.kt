/*
 * Builds the home screen as a Voyager screen object. Content hosts the screen-level dialogs, the
 * exit sheet behind the back gesture and the update prompt, then composes HomeBody for the page
 * itself. HomeBody pulls the server, network, data-monitoring and ads objects from Koin and feeds
 * the current server and the tap handlers into ServerContent. Every tap action shares one
 * clickGuard flag, which HomeBody clears 750 ms after it turns true. ServerContent draws the
 * server header, the pulsing GO ring and the data-usage card, and keeps the monitoring switch in
 * step with the phone-state permission and usage access, which it reads again on each resume.
 * PermissionDialog wraps the usage-access prompt in a dialog that closes only through its
 * callbacks.
 */
package app.speedtest.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.screen.ScreenKey
import cafe.adriel.voyager.core.screen.uniqueScreenKey
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.appsqueeze.speedtest.models.STServer
import com.google.android.gms.ads.nativead.NativeAdView
import com.dalvetix.wifi.internet.speed.meter.BaseApp
import com.dalvetix.wifi.internet.speed.meter.admob_ads.AdsViewModel
import app.speedtest.DataMonitoringViewModel
import app.speedtest.NetworkMonitor
import app.speedtest.ServerViewModel
import app.speedtest.screenmodel.AdsScreenModel
import app.speedtest.ui.dialogs.ExitSheet
import app.speedtest.ui.dialogs.PermissionSettingsDialog
import app.speedtest.ui.dialogs.UpdatePrompt
import app.ads2.AdUiState
import app.ads2.AdsHolder
import app.ads3.NativeAdViewBuilder
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import kotlinx.coroutines.delay
import app.ads.AdsName
import app.speedtest.theme.appFont
import com.dalvetix.wifi.internet.speed.meter.R

/**
 * HomeScreen is a single object, so key is evaluated once when the object is initialised, and
 * every push of HomeScreen carries that same key.
 */
object HomeScreen : Screen {

    override val key: ScreenKey = uniqueScreenKey

    @Composable
    override fun Content() {
        // This assignment runs on each composition of Content, not only on first entry, so the
        // shared AdsName field names this screen whenever Content recomposes.
        AdsName.currentScreen = "HomeScreen"

        val context = LocalContext.current
        // currentOrThrow throws when no activity is provided to the composition, and the cast
        // below also requires the application to be a BaseApp.
        val activity = LocalActivity.currentOrThrow
        val lifecycleOwner = LocalLifecycleOwner.current
        val showPermissionDialog = remember { mutableStateOf(false) }
        val showExitSheet = remember { mutableStateOf(false) }

        val app = (activity.application as BaseApp)
        val appState = app.appState.collectAsState()

        // collectAsState recomposes Content as BaseApp's appState flow emits. This effect, keyed
        // on the value, copies each change into the dialog flag, and it is the only writer of that
        // flag here. The dialog therefore opens and closes with appState.
        LaunchedEffect(appState.value) {
            showPermissionDialog.value = appState.value
        }
        // Remembered so BackHandler gets the same lambda on each recomposition. Back never leaves
        // the screen here; it only opens the exit sheet, and the activity ends only through
        // onExit.
        val onBackPressed: () -> Unit = remember { { showExitSheet.value = true } }
        BackHandler(onBack = onBackPressed)

        if (showPermissionDialog.value) {
            // The action opens the system app-details page for this package. Coming back does not
            // clear the dialog by itself; it stays up while appState remains true.
            PermissionSettingsDialog(false, false) {
                context.startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.packageName, null)
                    )
                )
            }
        }
        if (showExitSheet.value) {
            // The ad state is read when the sheet is composed. A null state leaves the builder
            // with no nativeAd set.
            val adState = AdsHolder.instance.nativeAdState.value

            // Only an ad that is already loaded is handed to the container.
            val adView: NativeAdView = NativeAdViewBuilder(context, lifecycleOwner, adKey = adState?.key ?: "").apply {
                adState?.ad?.let {
                    nativeAd = it
                }
            }.build()

            // onCancel clears the flag, which removes the notification on the next recomposition;
            // onExit finishes the whole activity.
            ExitSheet(
                adView,
                skipPartiallyExpanded = false,
                onCancel = {
                    showExitSheet.value = false
                },
                onExit = {
                    activity.finish()
                }
            )

        }
        // UpdatePrompt and HomeBody are composed on every pass, whatever the dialog and sheet
        // flags are.
        UpdatePrompt()
        HomeBody()
    }

    @Composable
    fun HomeBody() {

        val context = LocalContext.current
        val lifecycleOwner = LocalLifecycleOwner.current
        val activity = LocalActivity.currentOrThrow
        val navigator = LocalNavigator.currentOrThrow
        val scope = rememberCoroutineScope()
        // Three collaborators are resolved straight from Koin with koinInject. AdsViewModel
        // further down comes through koinViewModel and so lives with the current
        // ViewModelStoreOwner.
        val viewModel: ServerViewModel = koinInject()
        // serverState comes from getStatus() and currentServer from statusFlow; they are separate
        // flows. Only currentServer reaches the page, and it is cast to STServer? there.
        val serverState = viewModel.getStatus().collectAsState()
        val currentServer = viewModel.statusFlow.collectAsState()
        val networkViewModel: NetworkMonitor = koinInject()
        val isConnected by networkViewModel.connectedState.collectAsState()
        val dataViewModel: DataMonitoringViewModel = koinInject()
        // This one lock is passed to the top bar and to every click action, and ServerContent
        // reads it as controlsLocked. A write made anywhere therefore disables all of these
        // controls together.
        val clickGuard = remember { mutableStateOf(false) }
        val serverList = remember {
            mutableStateListOf<Any?>()
        }

        LaunchedEffect(serverState.value) {
            serverList.add(serverState.value)
        }
        // GO and the other controls set this flag, and this effect clears it 750 ms later, as their
        // own reset does, so a second tap while the opened screen slides in is ignored.
        LaunchedEffect(clickGuard.value) {
            // A false key returns at once. If the flag changes during the delay, the effect is
            // cancelled and restarted with the new key. Example: set at t=0, the flag is cleared
            // at t=750 ms, and the clickables bound to !controlsLocked come back on the following
            // recomposition.
            if (clickGuard.value) {
                delay(750)
                clickGuard.value = false
            }
        }

        val adsViewModel: AdsViewModel = koinViewModel()

        val isVisible = adsViewModel.isAdLoaded().collectAsState()
        val adState = remember { mutableStateOf<AdUiState?>(null) }
        val loading = remember { mutableStateOf(true) }

        val adsHolder = rememberScreenModel { AdsScreenModel() }

        var uiState = adsHolder.adState.collectAsState()

        // Keyed on Unit, so the ads observer starts once each time HomeBody enters the
        // composition, not on every recomposition.
        LaunchedEffect(Unit) {
            adsViewModel.observeAdsEvents(activity, lifecycleOwner)
        }

        // HomeTopBar gets the same clickGuard object, so any write it makes to the flag also locks
        // the page controls and is cleared by the effect above.
        Scaffold(
            topBar = {
                HomeTopBar(clickGuard, context, navigator, scope)
            },
            content = { paddingValues ->
                Box(modifier = Modifier.padding(paddingValues)) {
                    // statusFlow must hold an STServer or null, because any other type fails the
                    // cast. Without a connection a GO tap does nothing and leaves the guard
                    // untouched. Each speed-test action gets a fresh mutableStateOf that holds the
                    // server as it is at tap time.
                    ServerContent(
                        controlsLocked = clickGuard.value,
                        dataMonitor = dataViewModel,
                        server = currentServer.value as STServer?,
                        onMonitoringToggle = { enabled -> dataViewModel.setMonitoringEnabled(context, enabled) },
                        onDataUsageClick = { NavigationClickAction(clickGuard, context, navigator, scope, 2).invoke() },
                        onGoClick = {
                            if (isConnected) {
                                // The action sets the flag before it opens the test, so the
                                // clickables bound to it are disabled until it is cleared.
                                SpeedTestClickAction(clickGuard, mutableStateOf(currentServer.value), context, navigator, scope, 0).invoke()
                            }
                        },
                        onChangeServerClick = { SpeedTestClickAction(clickGuard, mutableStateOf(currentServer.value), context, navigator, scope, 1).invoke() }
                    )
                }
            }
        )

    }


    /**
     * While controlsLocked is true, the GO circle, the server card and the change-server link are
     * disabled. onMonitoringToggle gets the new switch state after the permission checks pass.
     */
    @Composable
    fun ServerContent(
        controlsLocked: Boolean,
        dataMonitor: DataMonitoringViewModel,
        server: STServer?,
        onMonitoringToggle: (Boolean) -> Unit,
        onDataUsageClick: () -> Unit,
        onGoClick: () -> Unit,
        onChangeServerClick: () -> Unit
    ) {
        // One infinite transition drives both the ring rotation and the pulse, so the two share a
        // clock.
        val infiniteTransition = rememberInfiniteTransition()
        // Reverse mode makes the ring swing back and forth instead of spinning on. It moves from 0
        // to 360 degrees over 1200 ms at constant speed, then from 360 back to 0. At 600 ms into a
        // forward pass it sits at 180.
        val angle by infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 360f,
            animationSpec = infiniteRepeatable(tween(1200, easing = LinearEasing), RepeatMode.Reverse),
            label = "Angle Animation"
        )
        // Keyframes interpolate linearly by default. The scale climbs from 1 to 1.2 over the first
        // 600 ms and holds 1.2 until 1200 ms; Reverse then holds for 600 ms and drops back to 1.
        // At its peak the canvas is 1.2 × 180 = 216 dp, which fits the 224 dp left in the 260 dp
        // box after its 36 dp top padding.
        val scale by infiniteTransition.animateFloat(
            initialValue = 1f,
            targetValue = 1.2f,
            animationSpec = infiniteRepeatable(
                keyframes {
                    durationMillis = 1200
                    1.2f at 600
                },
                RepeatMode.Reverse
            ),
            label = "Scale Animation"
        )

        // The transition targets the state holder itself, so each branch reads its value.
        val isSwitchOn = remember { mutableStateOf(false) }
        val transition = updateTransition(isSwitchOn, label = "SwitchTransition")
        val trackColor by transition.animateColor { state ->
            if (state.value) Color.White else Color(0xFFD7D7D7)
        }
        val thumbColor by transition.animateColor { state ->
            if (state.value) Color(0xFF05B8FB) else Color(0xFF232F4E)
        }
        // The thumb is 28 dp inside a 56 dp track. At 2 dp it leaves a 2 dp gap on the left when
        // off; at 24 dp it ends at 52 dp, leaving 4 dp on the right when on.
        val thumbOffset by transition.animateDp { state ->
            if (state.value) 24.dp else 2.dp
        }

        val scope = rememberCoroutineScope()
        val context = LocalContext.current
        val hasPermission = remember { mutableStateOf(false) }
        val hasUsageAccess = remember { mutableStateOf(false) }
        val showPermissionDialog = remember { mutableStateOf(false) }

        // A denial also raises the usage-access dialog below, since both cases share
        // showPermissionDialog. A grant only updates hasPermission, so the switch stays off until
        // the next tap.
        val permissionLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            hasPermission.value = isGranted
            if (!isGranted) {
                showPermissionDialog.value = true
            }
        }

        LaunchedEffect(Unit) {
            // This runs once on entry. The switch shows off for the first frame, then takes the
            // stored monitoring setting.
            isSwitchOn.value = dataMonitor.isMonitoringEnabled(context)
        }
        // The phone-state permission and usage access are read again on every resume, so a grant
        // made in the system settings counts when the user comes back.
        LifecycleResumeEffect(Unit) {
            hasPermission.value = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) ==
                PackageManager.PERMISSION_GRANTED
            hasUsageAccess.value = dataMonitor.hasUsageAccess(context)
            // Nothing is undone on pause; the two flags keep their values until the next resume
            // reads them again.
            onPauseOrDispose { }
        }
        DisposableEffect(Unit) {
            onDispose {
                // Whenever ServerContent leaves the composition, stopMonitoring is called,
                // whatever the switch shows. On the next entry the switch is reloaded from
                // isMonitoringEnabled.
                dataMonitor.stopMonitoring(context)
            }
        }

        // With a null server both strings are empty, so the header shows a blank sponsor and the
        // second text reads ().
        var sponsor = server?.sponsor ?: ""
        var serverName = server?.name ?: ""

        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Column(modifier = Modifier.fillMaxSize()) {
                // weight(1f) gives this column all the height left in the outer column, and it
                // scrolls. The ring and the card therefore stay reachable on short screens.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 32.dp)
                            .padding(horizontal = 16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row {
                            Image(
                                painter = painterResource(id = R.drawable.ic_server),
                                contentDescription = "Test Server",
                                modifier = Modifier.size(24.dp),
                                colorFilter = ColorFilter.tint(Color(0xFF606175))
                            )
                            Column {
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(
                                        sponsor,
                                        modifier = Modifier.padding(start = 12.dp, end = 4.dp),
                                        color = Color.White,
                                        style = MaterialTheme.typography.titleMedium
                                    )
                                    Text(
                                        "($serverName)",
                                        color = Color(0xFFD7D7D7),
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                        style = MaterialTheme.typography.bodySmall
                                    )
                                }
                                // The link has its own interaction source and a white ripple, and
                                // it is disabled while controlsLocked is true.
                                Text(
                                    "Change Test Server",
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 12.dp)
                                        .clickable(
                                            interactionSource = remember { MutableInteractionSource() },
                                            indication = ripple(color = Color.White),
                                            enabled = !controlsLocked
                                        ) { onChangeServerClick() },
                                    color = Color(0xFF04B7FE),
                                    fontSize = 12.sp,
                                    fontFamily = FontFamily(appFont())
                                )
                            }
                        }
                        Spacer(modifier = Modifier.width(48.dp))
                    }

                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(260.dp)
                            .padding(top = 36.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // clickable follows size, so the tap target grows and shrinks with the
                        // pulse between 180 and 216 dp. The GO text drawn above it has no handler,
                        // so taps on the text reach the canvas.
                        Canvas(
                            modifier = Modifier
                                .size((scale * 180).dp)
                                .clickable(enabled = !controlsLocked) { onGoClick() }
                        ) {
                            // rotate turns about the canvas centre by default. drawArc with no
                            // offset or size fills the canvas, and its 270 degree sweep leaves a
                            // 90 degree gap that makes the rotation visible.
                            rotate(angle) {
                                drawArc(
                                    color = Color(0xFF05B8FB),
                                    startAngle = 0f,
                                    sweepAngle = 270f,
                                    useCenter = false,
                                    style = Stroke()
                                )
                            }
                        }
                        Text(
                            text = "GO",
                            modifier = Modifier.scale(scale),
                            color = Color.White,
                            fontSize = 44.sp,
                            fontStyle = FontStyle.Normal,
                            fontWeight = FontWeight.Bold
                        )
                    }

                    // clip comes before background and clickable, so both the fill and the ripple
                    // stay inside the 12 dp corners. The card is 150 dp tall inside a 16 dp
                    // margin.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp)
                            .height(150.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(Color(0xFF1C2239))
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(color = Color.White),
                                enabled = !controlsLocked
                            ) { onDataUsageClick() }
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(horizontal = 16.dp)
                                .padding(vertical = 8.dp)
                        ) {
                            Row(modifier = Modifier.fillMaxWidth()) {
                                Text(
                                    text = "Data Usage",
                                    modifier = Modifier.weight(1f),
                                    color = Color.White,
                                    fontSize = 16.sp,
                                    style = MaterialTheme.typography.bodyLarge
                                )
                                Image(
                                    painter = painterResource(id = R.drawable.ic_data_usage),
                                    contentDescription = "Data Usage"
                                )
                            }

                            Text(
                                text = "Users can monitor the data usage or consumption over time",
                                modifier = Modifier.padding(top = 8.dp),
                                color = Color.White,
                                fontSize = 14.sp,
                                style = MaterialTheme.typography.bodyMedium
                            )

                            // weight(1f) takes the height left under the two texts, and CenterEnd
                            // puts the switch at the right edge, vertically centred in that space.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .weight(1f),
                                contentAlignment = Alignment.CenterEnd
                            ) {
                                // The switch has its own clickable, so taps on it do not reach the
                                // card's onDataUsageClick handler.
                                Box(
                                    modifier = Modifier
                                        .width(56.dp)
                                        .height(32.dp)
                                        .clip(RoundedCornerShape(100.dp))
                                        .background(trackColor)
                                        .clickable {
                                            // Turning off needs no checks. Turning on needs both
                                            // the phone-state permission and usage access. If the
                                            // permission is missing, it is requested first; if
                                            // only usage access is missing, the dialog that leads
                                            // to its settings page is shown. Example: permission
                                            // granted but usage access missing opens the dialog.
                                            // After the user grants access and returns, the resume
                                            // check sets hasUsageAccess, and the next tap turns
                                            // the switch on.
                                            if (isSwitchOn.value) {
                                                isSwitchOn.value = false
                                                onMonitoringToggle(false)
                                            } else if (hasPermission.value && hasUsageAccess.value) {
                                                isSwitchOn.value = true
                                                onMonitoringToggle(true)
                                            } else if (!hasPermission.value) {
                                                permissionLauncher.launch(Manifest.permission.READ_PHONE_STATE)
                                            } else {
                                                showPermissionDialog.value = true
                                            }
                                        }
                                        .then((if (!isSwitchOn.value) Modifier else null) ?: Modifier),
                                    contentAlignment = Alignment.CenterStart
                                ) {
                                    Box(
                                        modifier = Modifier
                                            .size(28.dp)
                                            .offset(x = thumbOffset)
                                            .clip(CircleShape)
                                            .background(thumbColor),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        // The icon swaps at once with the switch value, while the
                                        // track colour, thumb colour and offset come from the
                                        // transition.
                                        val icon = if (isSwitchOn.value) {
                                            painterResource(id = R.drawable.ic_switch_on)
                                        } else {
                                            painterResource(id = R.drawable.ic_switch_off)
                                        }
                                        Image(painter = icon, contentDescription = "")
                                    }
                                }
                            }
                        }
                    }
                }

                // The dialog sits outside the scrolling column. The grant button hides it before
                // opening the usage access settings, and the resume check picks up the result when
                // the user returns.
                if (showPermissionDialog.value) {
                    PermissionDialog(
                        onGrantPermissionClick = {
                            showPermissionDialog.value = false
                            context.startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
                        },
                        onCancelClick = {
                            showPermissionDialog.value = false
                        }
                    )
                }
            }
        }


    }


    @Composable
    fun PermissionDialog(
        onGrantPermissionClick: () -> Unit,
        onCancelClick: () -> Unit
    ) {
        // Back presses and outside taps are switched off, so neither raises onDismissRequest, and
        // the caller hides the dialog only when one of its two callbacks fires.
        // usePlatformDefaultWidth = false lets the content set its own width.
        // PermissionDialogContent takes the cancel callback first and the grant callback second.
        Dialog(
            onDismissRequest = onCancelClick,
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = false
            ),
            content = {
                PermissionDialogContent(
                    onCancelClick,
                    onGrantPermissionClick
                ).Content()
            }
        )
    }


}
