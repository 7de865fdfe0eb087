/*
 * Renders one speed-test result as a Voyager screen, rebuilding a SpeedTestModel from the JSON
 * string given at construction each time Content composes. Content gathers the injected server
 * view model and network monitor, a graphics layer, a coroutine scope and remembered flags, then
 * hands them with the model to SpeedResultContent inside a Scaffold. The layout composables read
 * the model the same way. Speeds are split on spaces into number and unit, ping and jitter are
 * comma lists whose last number is shown, and the graph fields are JSON arrays of doubles. Both
 * dialogs report their outcome only through the callbacks they receive, so the caller owns the
 * state that shows them.
 */
package app.speedtest.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ads2.AdsHolder
import app.netstats.SpeedTestModel
import app.speedtest.NetworkMonitor
import app.speedtest.ServerViewModel
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.screen.uniqueScreenKey
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalvetix.wifi.internet.speed.meter.ui.SpeedTestChart
import components.SpeedMetricItem
import org.koin.compose.koinInject
import app.speedtest.theme.appFont
import java.text.SimpleDateFormat
import java.util.Locale
import com.dalvetix.wifi.internet.speed.meter.R

class SpeedTestResultScreen(@JvmField val isPreview: Boolean, private val resultJson: String) :
    Screen {

    /**
     * uniqueScreenKey is read once per instance and yields a fresh key, so two result screens
     * built from the same JSON stay distinct entries in the navigator stack.
     */
    override val key = uniqueScreenKey

    /**
     * This lays out the full result: date, a download chart, an upload chart, ping and jitter,
     * provider, ISP, IP with server, and a Retry bar. All parsing runs on every recomposition with
     * no remember, so a new model is always reread in full.
     */
    @Composable
    fun SpeedTestContent(
        modifier: Modifier,
        model: SpeedTestModel,
        onRetry: () -> Unit
    ) {

        // Every sample is kept in order, so "20,21,20" shows the final 20. Entries that are not
        // numbers are dropped.
        val pingData = model.pingData.split(",").mapNotNull { it.toLongOrNull() }
        // Jitter is parsed as Double, so "3,4.5,2" keeps 2.0 last and shows "2.0", while ping
        // stays a whole-number Long and shows "20".
        val jitterData = model.jitterData.split(",").mapNotNull { it.toDoubleOrNull() }
        val gson = Gson()
        // The TypeToken keeps the List<Double> element type that erasure would otherwise drop, so
        // Gson builds doubles. A stored "[12.5,30.1]" becomes a two-item list.
        val listType = object : TypeToken<List<Double>>() {}.type
        val downloadGraphData: List<Double> =
            gson.fromJson(model.downloadGraphData, listType)
        val uploadGraphData: List<Double> =
            gson.fromJson(model.uploadGraphData, listType)

        Column(modifier = modifier) {
            //  ---------- DATE ----------
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp)
                    .padding(top = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The input pattern matches the layout java.util.Date.toString() writes, and
                // Locale.ENGLISH lets English day and month names parse whatever the device
                // locale. The output puts the month first on a 12-hour clock, so 14:07:09 becomes
                // 02:07 PM.
                val inputFormat = SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH)
                val outputFormat = SimpleDateFormat("MM/dd/yyyy, hh:mm a", Locale.ENGLISH)
                val formattedDate = inputFormat.parse(model.created)?.let { outputFormat.format(it) }
                    ?: "Invalid Date"
                Text(
                    text = formattedDate,
                    modifier = Modifier.padding(horizontal = 4.dp),
                    color = Color.White,
                    fontSize = 12.sp,
                    style = MaterialTheme.typography.titleMedium
                )
            }

            //  ---------- GRAPH LINE ----------
            SpeedMetricItem(
                modifier = Modifier
                    .padding(start = 24.dp)
                    .padding(top = 12.dp)
                    .fillMaxWidth(),
                iconRes = R.drawable.ic_download,
                title = "Download",
                unit = model.downloadSpeed.split(" ")[1],
                value = model.downloadSpeed.split(" ")[0],
                valueFontSize = 26.sp
            )
            // The download chart gets its samples in the first list and an empty list in the
            // second. The upload chart below uses the opposite slot, while SpeedTestSummary fills
            // both slots in one chart.
            SpeedTestChart(Modifier, downloadGraphData, emptyList())
            // Upload uses the same split as download: a stored "42.7 Mbps" shows value "42.7" and
            // unit "Mbps". The string therefore needs at least one space so that index 1 exists.
            SpeedMetricItem(
                modifier = Modifier
                    .padding(start = 24.dp)
                    .padding(top = 12.dp)
                    .fillMaxWidth(),
                iconRes = R.drawable.ic_upload,
                title = "Upload",
                unit = model.uploadSpeed.split(" ")[1],
                value = model.uploadSpeed.split(" ")[0],
                valueFontSize = 26.sp
            )
            SpeedTestChart(Modifier, emptyList(), uploadGraphData)

            // ---------- PING & JITTER ----------
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp)
                    .padding(top = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Minimum item width of 242 px, expressed in dp
                val itemMinWidth = (242 / LocalDensity.current.density).dp
                // Each item is at least itemMinWidth wide, so a short value such as "9" still
                // takes that width and the jitter item keeps its place. For example, on a density
                // of 2.75, 242 / 2.75 gives 88 dp.
                SpeedMetricItem(
                    modifier = Modifier.widthIn(min = itemMinWidth),
                    iconRes = R.drawable.ic_ping,
                    title = "Ping",
                    unit = "ms",
                    value = pingData.last().toString(),
                    valueFontSize = 18.sp
                )
                // The fixed 86 dp gap sits between the two minimum widths. On a 2.75 density
                // screen the row therefore needs about 88 + 86 + 88 = 262 dp beyond its 24 dp
                // start padding.
                Spacer(Modifier.width(86.dp))
                SpeedMetricItem(
                    modifier = Modifier.widthIn(min = itemMinWidth),
                    iconRes = R.drawable.ic_jitter,
                    title = "Jitter",
                    unit = "ms",
                    value = jitterData.last().toString(),
                    valueFontSize = 18.sp
                )
            }

            //  ---------- ISP INFO ----------
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp)
                    .padding(top = 24.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The provider row uses Icon with tint, while the ISP and server rows use Image
                // with a tint ColorFilter. Both paint their drawables in the same grey,
                // 0xFF606075.
                Icon(
                    painter = painterResource(R.drawable.ic_provider),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 16.dp, end = 8.dp)
                        .size(24.dp),
                    tint = Color(0xFF606075)
                )
                Text(
                    text = model.provider,
                    modifier = Modifier.padding(horizontal = 4.dp),
                    color = Color.White,
                    style = MaterialTheme.typography.titleMedium
                )
            }
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp)
                    .padding(top = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_isp),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 16.dp, end = 8.dp)
                        .size(24.dp),
                    colorFilter = ColorFilter.tint(Color(0xFF606075))
                )
                Text(
                    text = model.isp,
                    modifier = Modifier.padding(horizontal = 4.dp),
                    color = Color.White,
                    style = MaterialTheme.typography.titleMedium
                )
            }
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp)
                    .padding(top = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_server),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 16.dp, end = 8.dp)
                        .size(24.dp),
                    colorFilter = ColorFilter.tint(Color(0xFF606075))
                )
                // The server row shows the IP address first, then the test server name in
                // parentheses in a smaller 12 sp font.
                Text(
                    text = model.ipAddress,
                    modifier = Modifier.padding(horizontal = 4.dp),
                    color = Color.White,
                    style = MaterialTheme.typography.titleMedium
                )
                Text(
                    text = "(${model.testServer})",
                    modifier = Modifier.padding(horizontal = 4.dp),
                    color = Color.White,
                    fontSize = 12.sp
                )
            }

            // This button does not retry directly. onRetry opens the confirmation dialog in
            // Content.
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .padding(top = 16.dp)
                    .clip(RoundedCornerShape(24.dp))
                    .height(38.dp)
                    .background(Color(0xFF04B7FE), RectangleShape)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(color = Color.White),
                        onClick = { onRetry() }
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The Text fills the row and centres its label, while the whole rounded 38 dp bar
                // is clickable. The remembered interaction source keeps its pressed state across
                // recompositions.
                Text(
                    text = "Retry",
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.White,
                    fontSize = 18.sp,
                    fontFamily = FontFamily(appFont()),
                    textAlign = TextAlign.Center
                )
            }
        }
    }

    /**
     * A modal confirmation dialog. Back press and outside taps are disabled, so only the two
     * buttons close it.
     */
    @Composable
    fun LeaveConfirmDialog(
        onOk: () -> Unit, onCancel: () -> Unit
    ) {
        // onDismissRequest reuses onCancel, so any system dismissal behaves like Cancel.
        Dialog(
            onDismissRequest = onCancel,
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = false
            )
        ) {
            // The title and both buttons sit on one line. With usePlatformDefaultWidth off, the
            // dialog is only as wide as this Row rather than the platform's default dialog width.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = "Speed Test")
                TextButton(onClick = onCancel) { Text(text = "Cancel") }
                // The buttons only call back. The dialog stays on screen until the caller stops
                // composing it.
                TextButton(onClick = onOk) { Text(text = "OK") }
            }
        }
    }

    /**
     * This is a compact form of the result: one chart with both series, download and upload side
     * by side, ping and jitter side by side, and a Test Again bar wired to onRetry. Like
     * SpeedTestContent, it decodes the graph JSON on every recomposition.
     */
    @Composable
    fun SpeedTestSummary(
        modifier: Modifier, model: SpeedTestModel, onRetry: () -> Unit
    ) {
        val context = LocalContext.current
        val gson = Gson()
        val listType = object : TypeToken<List<Double>>() {}.type
        val downloadGraphData: List<Double> =
            gson.fromJson(model.downloadGraphData, listType)
        val uploadGraphData: List<Double> =
            gson.fromJson(model.uploadGraphData, listType)

        Column(modifier = modifier) {
            // Here one chart receives both series, download first and upload second, matching the
            // slots the two single charts use in SpeedTestContent.
            SpeedTestChart(Modifier.padding(top = 24.dp), downloadGraphData, uploadGraphData)

            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 24.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The stored string is split as in SpeedTestContent: the number before the first
                // space, and the unit the result was measured in after it.
                SpeedMetricItem(
                    modifier = Modifier,
                    iconRes = R.drawable.ic_download_speed,
                    title = "Download",
                    unit = model.downloadSpeed.split(" ")[1],
                    value = model.downloadSpeed.split(" ")[0]
                )
                // SpaceBetween pushes download to the left edge and upload to the right edge of
                // the padded row. Unlike the fixed 86 dp Spacer in SpeedTestContent, the gap here
                // depends on screen width.
                SpeedMetricItem(
                    modifier = Modifier,
                    iconRes = R.drawable.ic_upload_speed,
                    title = "Upload",
                    unit = model.uploadSpeed.split(" ")[1],
                    value = model.uploadSpeed.split(" ")[0]
                )
            }

            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This parses the same way as in SpeedTestContent, and the last sample is shown.
                val pingData = model.pingData.split(",").mapNotNull { it.toLongOrNull() }
                SpeedMetricItem(
                    modifier = Modifier,
                    iconRes = R.drawable.ic_ping,
                    title = "Ping",
                    unit = "ms",
                    value = pingData.last().toString(),
                    valueFontSize = 18.sp
                )
                // Jitter is parsed right before its item, so "1.25,abc" drops "abc" and shows
                // "1.25". The list must hold at least one number for last() to return.
                val jitterData = model.jitterData.split(",").mapNotNull { it.toDoubleOrNull() }
                SpeedMetricItem(
                    modifier = Modifier,
                    iconRes = R.drawable.ic_jitter,
                    title = "Jitter",
                    unit = "ms ",
                    value = jitterData.last().toString(),
                    valueFontSize = 18.sp
                )
            }

            // “Test Again” button
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 36.dp)
                    .padding(top = 16.dp)
                    .clip(RoundedCornerShape(24.dp))
                    .height(38.dp)
                    .background(Color(0xFF04B7FE), RectangleShape)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(color = Color.White),
                        onClick = { onRetry() }
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This is the same bar as Retry in SpeedTestContent, but with 36 dp side padding
                // instead of 24 dp, so it is 24 dp narrower overall.
                Text(
                    text = "Test Again",
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.White,
                    fontSize = 18.sp,
                    fontFamily = FontFamily(appFont()),
                    textAlign = TextAlign.Center
                )
            }
        }
    }


    /**
     * The delete confirmation, "Are you Sure!" (PermissionDialogContent variant 1): onDelete runs on
     * Delete, onCancel on Cancel or when the dialog is dismissed.
     */
    @Composable
    fun ConfirmDialog(onDelete: () -> Unit, onCancel: () -> Unit) {
        // Unlike LeaveConfirmDialog, this Dialog keeps the default properties. A back press or a
        // tap outside therefore also reaches onCancel through onDismissRequest.
        Dialog(onDismissRequest = onCancel) {
            // The composable that PermissionDialogContent returns is called directly with the
            // current composer, so it composes as this dialog's content.
            PermissionDialogContent(onDelete, onCancel, 1).invoke(currentComposer, 0)
        }
    }

    /**
     * This decodes the model, collects the injected dependencies and remembered state, and hands
     * the whole body to SpeedResultContent. Because the model is parsed outside remember, it is
     * decoded again on every recomposition.
     */
    @Composable
    override fun Content() {
        // Gson fills SpeedTestModel by matching JSON keys to its field names, so the stored JSON
        // must use those names.
        val model = Gson().fromJson(
            resultJson, SpeedTestModel::class.java
        )
        val context = LocalContext.current
        val navigator = LocalNavigator.currentOrThrow
        // koinInject resolves both objects from the Koin container, so they must be registered
        // there before this screen composes.
        val serverViewModel: ServerViewModel = koinInject()
        val networkMonitor: NetworkMonitor = koinInject()

        // The state SpeedResultContent shares with its click actions: the connection
        // (Test Again and Retry run a new test only while connected, else the OK dialog opens),
        // the OK dialog, the delete confirmation, the layer the result is captured into for
        // sharing, and the scope the share and the delete run in.
        val isConnected = remember { mutableStateOf(true) }
        // connected follows the monitor's flow, and the effect below copies each new value into
        // isConnected. Because isConnected starts as true, it reads as connected until that effect
        // first runs.
        val connected by networkMonitor.connectedState.collectAsState()
        LaunchedEffect(connected) { isConnected.value = connected }
        // The scope is tied to this composition, so coroutines launched on it for share or delete
        // are cancelled when the screen leaves composition.
        val scope = rememberCoroutineScope()
        // rememberGraphicsLayer keeps one layer across recompositions and releases it when this
        // composable leaves.
        val graphicsLayer = rememberGraphicsLayer()
        // Both flags start false and are remembered per screen instance. SpeedResultContent
        // receives the MutableState objects themselves, so it can both read and set them.
        val showDialog = remember { mutableStateOf(false) }
        val pendingDelete = remember { mutableStateOf(false) }

        // The system back action does what the back arrow does: pop a saved result, or go back to
        // the first screen from a fresh one.
        BackHandler { BackPopAction(this@SpeedTestResultScreen, navigator, 0).invoke() }

        // The Scaffold's padding values are passed to SpeedResultContent.Content so the body can
        // be laid out inside the scaffold's insets.
        Scaffold(modifier = Modifier.fillMaxSize()) { paddingValues ->
            SpeedResultContent(
                AdsHolder.instance, isConnected, this@SpeedTestResultScreen, graphicsLayer, model,
                context, navigator, showDialog, serverViewModel, pendingDelete, scope
            ).Content(paddingValues)
        }
    }
}
