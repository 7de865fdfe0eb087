/*
 * Draws a data-usage screen as a composable content lambda that receives inner padding. The class
 * implements the composable function type, so an instance can be passed wherever such a lambda is
 * expected. Each run of invoke reads the MutableState fields, and Compose recomposes when any of
 * them change. With noData set, only a placeholder is drawn. Otherwise it shows an optional
 * embedded view with its timer, today's wifi and mobile figures, a total row and a speed row, and,
 * when history is not empty, a scrolling table of days with a totals bar; byte counts go through
 * formatDataSize, whose pair is shown as number then unit.
 */
package app.speedtest.ui

import android.util.Log
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.netstats.DataUsageSummary
import app.speedtest.ui.theme.ScreenBackground
import app.speedtest.widget.EmbeddedView
import kotlin.jvm.internal.Ref
import app.speedtest.theme.appFont
import com.dalvetix.wifi.internet.speed.meter.R

/**
 * The MutableState fields are read inside invoke, so changing them recomposes the screen. summary
 * is a plain value, so new figures for today need a new instance. adViewRef is a plain Kotlin
 * holder: replacing its element is not observed by Compose, and only reads of element.value during
 * composition are tracked.
 */
class UsageScreenContent(private val noData:MutableState<Boolean>,private val summary:DataUsageSummary,
    private val history: MutableState<List<DataUsageSummary>>,private val showAdView:MutableState<Boolean>,private val adViewRef: Ref.ObjectRef<State<View>>,private val speedText: MutableState<String>): @Composable (PaddingValues) -> Unit {
    @Composable
    override
    /**
     * Padding is applied after the background, so the background also fills the padded area.
     */
    fun invoke(innerPadding: PaddingValues) {

        Column(modifier = Modifier
            .fillMaxSize()
            .background(ScreenBackground)
            .padding(innerPadding)) {
            // This top gap is drawn both with and without data.
            Spacer(modifier = Modifier.fillMaxWidth().height(24.dp))

            // With no data, only the placeholder is composed; summary, history and speedText are
            // not read.
            if(noData.value){
                // Placeholder image and message in the center of the screen
                Box(modifier = Modifier.fillMaxSize(),contentAlignment = Alignment.Center) {
                    // Because this inner Column fills the Box and centres its content, the image
                    // and text sit in the middle of the space below the top gap.
                    Column(modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally) {
                        Image(painter = painterResource(id = R.drawable.ic_no_data), contentDescription = null,
                            modifier = Modifier.wrapContentSize().wrapContentSize())
                        Spacer(modifier = Modifier.height(12.dp))
                        // The message starts with a non-breaking space and keeps the quotation
                        // marks, which are displayed as part of the text.
                        Text(text="\u00a0\"No data yet.\"", color = Color(0xFFF1F1F1))
                    }
                }
            }else{

                // Embedded view at top, shown while showAdView is set
                if (showAdView.value) {
                    // The Box wraps its height, so the card is as tall as the embedded view plus
                    // its padding.
                    Box(modifier = Modifier.padding(horizontal = 12.dp).fillMaxWidth().wrapContentHeight()
                        .clip(RoundedCornerShape(12.dp)).background(Color(0xFF1C2239)),
                        contentAlignment = Alignment.Center) {
                        // The current View is read from the holder's State on each composition, so
                        // a new View in that State is shown on the next recomposition.
                        EmbeddedView(Modifier.padding(8.dp).fillMaxWidth().height(112.dp), adViewRef.element.value)

                    }
                }
                // One timer for each view, cancelled when the view changes or the screen leaves
                DisposableEffect(adViewRef.element.value) {
                    // The effect is outside the showAdView check, so the timer runs whether or not
                    // the view is shown. It is disposed only when the view key changes, when
                    // noData becomes true, or when this content leaves composition.
                    val timer = AdSlotTimer(adViewRef,showAdView).start()
                    onDispose { timer.cancel() }
                }
                // Today
                Text(text="Today", color = Color.Black,
                    fontSize = 16.sp, fontFamily = FontFamily(appFont()),
                    modifier = Modifier.padding(top = 8.dp).padding(horizontal = 16.dp))
                Spacer(Modifier.fillMaxWidth().height(6.dp))


                // This logs the whole summary on every recomposition of this branch.
                Log.d("TAG", "Content: $summary")
                // Download and upload are formatted separately, so each can carry its own unit.
                val wifi= formatDataSize(summary.wifiDownload)
                val wifiup= formatDataSize(summary.wifiUpload)
                DataUsageScreen.UsageCards(title = "Wifi",
                    download = wifi.first.toString(),
                    downloadUnit = wifi.second,
                    upload = wifiup.first.toString(),
                    uploadUnit = wifiup.second)
                val mobileUpload=formatDataSize(summary.mobileUpload)
                val mobileDownload=formatDataSize(summary.mobileDownload)
                DataUsageScreen.UsageCards(title = "Mobile",
                    download = mobileDownload.first.toString(),
                    downloadUnit = mobileDownload.second,
                    upload = mobileUpload.first.toString(),
                    uploadUnit = mobileUpload.second)

                // Total row
                Row(modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(vertical = 8.dp).padding(start = 24.dp),
                    verticalAlignment = Alignment.CenterVertically) {
                    Text("Total", modifier = Modifier.widthIn(min = 56.dp), color = Color.White, fontSize = 16.sp,
                        fontFamily = FontFamily(appFont()), textAlign = TextAlign.Center)
                    Spacer(modifier = Modifier.width(48.dp))
                    // Today's total adds only the two download counts; upload values are not
                    // included in this figure.
                    val (total, totalUnit) = formatDataSize(summary.mobileDownload+summary.wifiDownload)
                    Text(
                        text = "$total $totalUnit",
                        fontSize = 22.sp,
                        color = Color(0xFF04B7FE),
                        fontFamily = FontFamily(appFont())
                    )
                }
                // Speed row
                Row(modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(vertical = 8.dp).padding(start = 24.dp),
                    verticalAlignment = Alignment.CenterVertically) {
                    Text("Speed", modifier = Modifier.widthIn(min = 56.dp), color = Color.White, fontSize = 16.sp,
                        fontFamily = FontFamily(appFont()), textAlign = TextAlign.Center)
                    Spacer(modifier = Modifier.width(48.dp))
                    // speedText is split on single spaces. For example, "12.5 Mb/s" gives ["12.5",
                    // "Mb/s"] and is shown as number and unit.
                    val speed=speedText.value.split(" ")
                    Log.d("TAG", "Content: speed value is ${speed.joinToString(",")} ")
                    // Any other count of parts falls back to "0.0 Kb/s". For example, "12.5" gives
                    // one part, an empty string gives [""], and a double space between number and
                    // unit gives three parts.
                    if(speed.size==2){
                        Text(text = speed[0], color = Color(0xFF00D681),
                            fontSize = 22.sp, fontFamily = FontFamily(appFont()))
                        Spacer(modifier = Modifier.width(12.dp))
                        Text(text = speed[1], color = Color(0xFFD7D7D7),
                            fontSize = 22.sp, fontFamily = FontFamily(appFont()))
                    }else{
                        Text(text = "0.0", color = Color(0xFF00D681),
                            fontSize = 22.sp, fontFamily = FontFamily(appFont()))
                        Spacer(modifier = Modifier.width(12.dp))
                        Text(text = "Kb/s", color = Color(0xFFD7D7D7),
                            fontSize = 22.sp, fontFamily = FontFamily(appFont()))
                    }
                }
                // An empty history draws nothing below the speed row, so the divider, header, list
                // and totals bar appear only when at least one day is listed.
                if(history.value.isEmpty()){

                }else{
                    // Divider
                    Spacer(modifier = Modifier.fillMaxWidth().height(1.dp).background(Color(0xFF1C2239)))
                    // History Table Header
                    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                        ) {
                        // SpaceBetween spreads these four labels across the row. They line up with
                        // the HistoryRow columns only as far as HistoryRow uses the same spacing.
                        Text("Date", color = Color(0xFFF1F1F1), fontSize = 16.sp, fontFamily = FontFamily(appFont()))
                        Text("Mobile", color = Color(0xFFF1F1F1), fontSize = 16.sp, fontFamily = FontFamily(appFont()))
                        Text("Wifi", color = Color(0xFFF1F1F1), fontSize = 16.sp, fontFamily = FontFamily(appFont()))
                        Text("Total", color = Color(0xFFF1F1F1), fontSize = 16.sp, fontFamily = FontFamily(appFont()))

                    }

                    // History rows
                    LazyColumn(modifier = Modifier.fillMaxWidth().weight(1f)) {
                        // Items carry no key, so they are identified by position in the list.
                        items(history.value) { day ->
                            HistoryRow(day)
                        }
                    }

                    // Totals over all listed days
                    Box(modifier = Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 12.dp)
                        .clip(RoundedCornerShape(12.dp)).background(Color(0xFF1C2239)),
                        contentAlignment = Alignment.Center) {
                        Row(modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically) {
                            Column(modifier = Modifier.wrapContentSize().padding(4.dp).fillMaxHeight()) {
                                Text("Total so far", color = Color.White, fontSize = 16.sp,
                                    fontFamily = FontFamily(appFont()))
                                // The label switches to the singular for exactly one entry. For
                                // example, a size of 1 gives "( 1 day) " and a size of 3 gives "(
                                // 3 days) ".
                                Text(text = if (history.value.size > 1) "( ${history.value.size} days) " else "( ${history.value.size} day) ",
                                    color = Color.White, fontSize = 12.sp, fontFamily = FontFamily(appFont()))
                            }

                            // sum collects wifi upload plus download, and mobile collects mobile
                            // upload plus download. For example, with days of wifi 100+20 and
                            // 50+10, sum is 180.
                            var sum=0L
                            var mobile=0L
                            history.value.forEach {
                                sum=sum+it.wifiDownload+it.wifiUpload
                                mobile += (it.mobileUpload + it.mobileDownload)
                            }
                            // The columns are mobile, wifi, then both together. Each raw Long
                            // total is added before formatting, so the last figure is
                            // formatDataSize(sum+mobile) and not the sum of two already-formatted
                            // values.
                            Text(text = "${formatDataSize(mobile).first} ${formatDataSize(mobile).second}", color = Color(0xFF00D681),
                                fontSize = 16.sp, fontFamily = FontFamily(appFont()))
                            Text(text = "${formatDataSize(sum).first} ${formatDataSize(sum).second}", color = Color(0xFFFB2D5E),
                                fontSize = 16.sp, fontFamily = FontFamily(appFont()))
                            Text(text = "${formatDataSize(sum+mobile).first} ${formatDataSize(sum+mobile).second}", color = Color(0xFF04B7FE),
                                fontSize = 16.sp, fontFamily = FontFamily(appFont()))
                        }
                    }

                }

            }
        }

    }
}
