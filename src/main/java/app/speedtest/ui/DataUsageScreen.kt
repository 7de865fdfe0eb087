/*
 * Shows network data usage as a Voyager screen. Content takes the view model from Koin, loads the
 * usage list once, and keeps following the stored monitor switch. It picks today's entry from that
 * list, or an all-zero summary if there is none, and hands it to UsageScreenContent with the
 * screen's state holders. UsageCards and UsageAmount draw one card, formatDataSize scales a byte
 * count by 1024 up to TB, and HistoryRow adds the downloads and uploads before formatting each
 * total.
 */
package app.speedtest.ui

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.netstats.DataUsageSummary
import app.speedtest.DataMonitoringViewModel
import app.speedtest.ui.theme.ScreenBackground
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import org.koin.compose.koinInject
import app.speedtest.theme.appFont

/** The data-usage screen: today's WiFi / mobile cards, the live speed and the per-day table. */
object DataUsageScreen : Screen {

    @Composable
    override fun Content() {
        // currentOrThrow throws when no Voyager Navigator is provided above this screen.
        val navigator = LocalNavigator.currentOrThrow
        val context = LocalContext.current
        val viewModel: DataMonitoringViewModel = koinInject()
        // Filled and updated by followDataMonitorSwitch through ServiceBindCollector.
        val monitoring = remember { mutableStateOf(false) }
        // Starts true, so the screen counts as empty until the effect below has seen the loaded
        // list.
        val noData = remember { mutableStateOf(true) }
        val showAdView = remember { mutableStateOf(false) }
        // The native-ad slot: the view stays null until an ad view is put here, so the slot stays hidden.
        val adView = remember { mutableStateOf<View?>(null) }
        // The ref holds the same state object as adView, so reading element.value later gives
        // whatever view has been put in adView since.
        val adViewRef = remember {
            Ref.ObjectRef<State<View>>().apply {
                @Suppress("UNCHECKED_CAST")
                element = adView as State<View>
            }
        }
        // Reading this state in Content makes each new usage list recompose the screen.
        val history = viewModel.usageSummary

        // With a Unit key this runs once each time the screen enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            viewModel.loadUsage()
        }
        // With the stored switch on, the service is (re)started and bound, so its live speed reaches
        // speedText while this screen is shown.
        LaunchedEffect(Unit) {
            followDataMonitorSwitch(monitoring, viewModel, context)
        }
        // Keyed on the list value, so noData is worked out again each time a different list is
        // published.
        LaunchedEffect(history.value) {
            noData.value = history.value.isEmpty()
        }

        // Built again on each recomposition and compared by exact string equality, so it finds an
        // entry only if the stored dates use this same pattern.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        // With no row for today, every count is 0L, so the cards show "0" "B".
        val summary = history.value.firstOrNull { it.date == today } ?: DataUsageSummary(today, 0L, 0L, 0L, 0L)

        // UsageScreenContent returns a function of the Scaffold's padding values, which is called
        // here with the padding Scaffold supplies.
        Scaffold(
            topBar = dataMonitoringTopBar(navigator),
            containerColor = ScreenBackground,
            content = { UsageScreenContent(noData, summary, history, showAdView, adViewRef, viewModel.speedText)(it) }
        )
    }

    /** One connection type's card: its download and upload amounts, each with its unit. */
    @Composable
    fun UsageCards(title: String, download: String, downloadUnit: String, upload: String, uploadUnit: String) {
        Column(
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 6.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(Color(0xFF1C2239))
                .padding(12.dp)
        ) {
            Text(title, color = Color.White, fontSize = 16.sp, fontFamily = FontFamily(appFont()))
            Spacer(modifier = Modifier.height(6.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                UsageAmount("Download", download, downloadUnit, Color(0xFF00D681))
                UsageAmount("Upload", upload, uploadUnit, Color(0xFFFB2D5E))
            }
        }
    }

    @Composable
    private fun UsageAmount(label: String, value: String, unit: String, color: Color) {
        Column {
            Text(label, color = Color(0xFFD7D7D7), fontSize = 12.sp, fontFamily = FontFamily(appFont()))
            Row(verticalAlignment = Alignment.Bottom) {
                Text(value, color = color, fontSize = 22.sp, fontFamily = FontFamily(appFont()))
                // A Spacer with only start padding puts a 4 dp gap between the value and its unit.
                Spacer(modifier = Modifier.padding(start = 4.dp))
                Text(unit, color = Color(0xFFD7D7D7), fontSize = 14.sp, fontFamily = FontFamily(appFont()))
            }
        }
    }
}

/** A byte count as (value, unit), in steps of 1024: "512" "B", "1.50" "KB", "2.25" "MB" … */
fun formatDataSize(bytes: Long): Pair<String, String> {
    val units = arrayOf("B", "KB", "MB", "GB", "TB")
    var value = bytes.toDouble()
    var index = 0
    // The index check stops at TB: 1536 gives 1.5 in KB, and a byte count past the TB range stays
    // in TB with a value above 1024.
    while (value >= 1024 && index < units.lastIndex) {
        value /= 1024
        index++
    }
    // Below 1024 the raw integer is shown without decimals. Locale.US keeps a dot as the decimal
    // separator whatever the device locale.
    val text = if (index == 0) bytes.toString() else String.format(Locale.US, "%.2f", value)
    return Pair(text, units[index])
}

/** One day of the table: date, mobile (down + up), WiFi (down + up) and their total. */
@Composable
fun HistoryRow(day: DataUsageSummary) {
    // These sums add Long values without an overflow check.
    val mobile = day.mobileDownload + day.mobileUpload
    val wifi = day.wifiDownload + day.wifiUpload
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(day.date, color = Color(0xFFF1F1F1), fontSize = 14.sp, fontFamily = FontFamily(appFont()))
        // formatDataSize runs twice for each cell, once for the number and once for the unit.
        Text("${formatDataSize(mobile).first} ${formatDataSize(mobile).second}", color = Color(0xFF00D681),
            fontSize = 14.sp, fontFamily = FontFamily(appFont()))
        Text("${formatDataSize(wifi).first} ${formatDataSize(wifi).second}", color = Color(0xFFFB2D5E),
            fontSize = 14.sp, fontFamily = FontFamily(appFont()))
        Text("${formatDataSize(mobile + wifi).first} ${formatDataSize(mobile + wifi).second}", color = Color(0xFF04B7FE),
            fontSize = 14.sp, fontFamily = FontFamily(appFont()))
    }
}
