/*
 * Renders the speed-test history screen: a header with a back control, a row of column titles,
 * then either an empty-state message or the results list with a banner ad below it. The list rows
 * come from ServerListBuilder, which gets the history state, the view model, the navigator, a
 * coroutine scope and one shared click guard. The banner part joins an ads view model with a
 * numeric isAdLoaded value, an AdContainer screen model that holds the banner view, and the
 * connectedState flag. Effects keyed on these values load the banner and recompute bannerVisible,
 * which alone decides whether the banner box is composed.
 */
package app.speedtest.ui

import android.app.Activity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.speedtest.ads.AdContainer
import app.speedtest.banner.BannerAdView
import app.netstats.SpeedTestModel
import app.speedtest.ServerViewModel
import app.speedtest.theme.AppColors
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.core.model.rememberScreenModel
import com.dalvetix.wifi.internet.speed.meter.R
import com.dalvetix.wifi.internet.speed.meter.admob_ads.AdsViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * The history and connection flag come in as State objects, so reading their value in this body
 * makes the screen recompose whenever they change.
 */
@Composable
fun HistoryScreen(
    innerPadding: PaddingValues,
    historyState: State<List<SpeedTestModel>>,
    viewModel: ServerViewModel,
    navigator: Navigator,
    connectedState: State<Boolean>
) {
    // The background comes before the inner padding, so the colour also fills the padded edges.
    Column(Modifier.fillMaxSize().background(AppColors.background).padding(innerPadding)) {
        Row(Modifier.fillMaxWidth().height(64.dp), verticalAlignment = Alignment.CenterVertically) {
            // The remembered interaction source feeds an unbounded white ripple, which can draw
            // outside the 38dp icon; a click pops the current screen off the navigator.
            Image(painter = painterResource(R.drawable.ic_back), contentDescription = "Back Button", modifier = Modifier.padding(end = 16.dp).size(38.dp).clickable(interactionSource = remember { MutableInteractionSource() }, indication = ripple(bounded = false, color = Color.White)) { navigator.pop() })
            Text(text = "History", color = Color.White, style = MaterialTheme.typography.titleLarge)
        }
        // SpaceBetween puts the first title and the hidden icon at the edges and spreads the rest
        // evenly between them.
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp).padding(top = 24.dp).wrapContentHeight(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Text(text = "Type", color = Color.White, fontSize = 14.sp, style = TextStyle.Default) ; Text(text = "Date", color = Color.White, fontSize = 14.sp, style = TextStyle.Default) ; Text(text = "Download", color = Color.White, fontSize = 14.sp, style = TextStyle.Default) ; Text(text = "Upload", color = Color.White, fontSize = 14.sp, style = TextStyle.Default)
            // Invisible; only reserves the space of a trailing icon
            Image(painter = painterResource(R.drawable.ic_history), contentDescription = null, modifier = Modifier.size(16.dp).alpha(0f))
        }
        when {
            // Because this reads historyState.value, the screen switches branches whenever the
            // list becomes empty or non-empty.
            historyState.value.isEmpty() -> {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                        Image(painter = painterResource(R.drawable.ic_empty), contentDescription = null, modifier = Modifier.wrapContentSize().wrapContentSize())
                        Spacer(Modifier.height(12.dp))
                        Text(text = "You don’t have any speedtest results yet!", color = Color(0xFFF1F1F1))
                    }
                }
            }
            else -> {
                // Remembered here so that every history row shares one click guard, which
                // survives recomposition.
                val clickGuard = remember { mutableStateOf(false) }
                // This scope belongs to this branch, so coroutines that the rows launch through it
                // are cancelled when the list empties and the branch leaves composition.
                val coroutineScope = rememberCoroutineScope()
                // With weight(1f), the list takes only the height left after the header rows and
                // the banner, which keeps the banner below the list.
                LazyColumn(modifier = Modifier.weight(1f).padding(vertical = 8.dp)) {
                    // The builder is applied to the LazyListScope receiver, which adds the list
                    // items.
                    ServerListBuilder(historyState, viewModel, navigator, coroutineScope, clickGuard).invoke(this)
                }
                // AdsViewModel is resolved through Koin for the current view model store owner.
                val adsVm: AdsViewModel = koinViewModel()
                val adLoadedState = adsVm.isAdLoaded.collectAsState()
                // This state is only written in the shown code and mirrors the held banner view.
                val bannerAdState = remember { mutableStateOf<Any?>(null) }
                val bannerVisible = remember { mutableStateOf(true) }
                // rememberScreenModel creates the AdContainer once and reuses it across
                // recompositions, so its adViewHolder flow keeps its value.
                val bannerModel = TestHistoryScreen.rememberScreenModel { AdContainer() }
                var adViewHolder = bannerModel.adViewHolder.collectAsState()
                val context = LocalContext.current
                val activity: Activity? = LocalActivity.current
                val owner = LocalLifecycleOwner.current
                // The Unit key makes this run once each time this branch enters composition.
                LaunchedEffect(Unit) { adsVm.observePreloadedAds(activity!!, owner) }
                // This reruns each time the loaded-ad count changes. For example, going from 0 to
                // 1 calls loadBanner, while dropping back to 0 only copies the current holder into
                // bannerAdState.
                LaunchedEffect(adLoadedState.value) {
                    if (adLoadedState.value > 0) bannerModel.loadBanner(context)
                    bannerAdState.value = adViewHolder.value
                }
                // bannerVisible is written both by the connectedState effect and by the thread
                // below, which also keeps it false while no banner view is held.
                if (bannerVisible.value) {
                    // The clip comes before the background, so the dark card gets rounded corners.
                    Box(
                        Modifier.padding(horizontal = 8.dp).clip(RoundedCornerShape(12.dp)).background(Color(0xFF1C2239)),
                        contentAlignment = Alignment.Center
                    ) {
                        // The banner slot has a fixed height of 270dp, whatever the loaded view
                        // measures.
                        BannerAdView(Modifier.padding(8.dp).fillMaxWidth().height(270.dp), adViewHolder.value)
                    }
                }
                // Reruns only when connectedState changes, copying its value into bannerVisible.
                LaunchedEffect(connectedState.value) { bannerVisible.value = connectedState.value }
                // Started again only when the flag or the ad view holder changes
                LaunchedEffect(connectedState.value, adViewHolder.value) {
                    object : Thread() {
                        override fun run() {
                            // Connected with no banner view held gives false, which hides the card
                            // even after the connectedState effect has set it true; connected with
                            // a view gives true. Whichever of the two writes lands last decides
                            // the result.
                            bannerVisible.value = connectedState.value && adViewHolder.value != null
                        }
                    }.start()
                }
            }
        }
    }
}
