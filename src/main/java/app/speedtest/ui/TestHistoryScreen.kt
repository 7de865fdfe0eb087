/*
 * A Voyager screen that lists past speed tests. Content gets a ServerViewModel from Koin and two
 * screen-scoped models, collects the history flow and network state as Compose state, and passes
 * them with the navigator to HistoryScreen inside a Scaffold. TestHistoryRow draws one test as a
 * clickable card whose body is SpeedCardContent, and a click hands that test to a callback
 * supplied by the caller. A back press pops this screen.
 */
package app.speedtest.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.netstats.SpeedTestModel
import app.speedtest.ServerViewModel
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.screen.uniqueScreenKey
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import org.koin.compose.koinInject

 object TestHistoryScreen : Screen {

    /**
     * This is evaluated once when the object is initialised, so every push of this singleton
     * screen uses the same key.
     */
    override val key: String = uniqueScreenKey

    @Composable
    override fun Content() {
        val viewModel: ServerViewModel = koinInject()
        // rememberScreenModel keeps each model for as long as this screen is in the navigator, so
        // recomposition does not recreate it.
        val testHistoryViewModel: TestHistoryViewModel = rememberScreenModel { TestHistoryViewModel() }
        val networkViewModel: NetworkViewModel = rememberScreenModel { NetworkViewModel() }

        // Until the flow first emits, HistoryScreen receives an empty list.
        val historyList = testHistoryViewModel.getHistory().collectAsState(initial = emptyList())
        val navigator = LocalNavigator.currentOrThrow
        // No initial value is passed, so networkState must be a StateFlow, and its current value
        // is used right away.
        val networkState = networkViewModel.networkState.collectAsState()

        // This pops the screen off the Voyager stack itself instead of leaving the back press to
        // the system.
        BackHandler { navigator.pop() }

        // The Scaffold's padding values go to HistoryScreen, which places its content within them.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            content = { paddingValues ->
                HistoryScreen(
                    paddingValues, historyList,
                    viewModel,
                    navigator,
                    networkState,
                )
            }
        )
    }

    /*  ----------------- TEST HISTORY ROW  ---------------   */

    @Composable
    fun TestHistoryRow(
        test: SpeedTestModel,
        downloadSpeed: String,
        uploadSpeed: String,
        server: String,
        provider: String,
        title: String,
        onHistoryItemClick: (SpeedTestModel) -> Unit
    ) {
        // remember keeps the same interaction source across recompositions, so the ripple's press
        // state carries over between frames.
        val interactionSource = remember { MutableInteractionSource() }

        // The whole card is the click target, and the test is passed on unchanged.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(bounded = true, color = Color.White),
                    onClick = { onHistoryItemClick(test) }
                ),
            colors = CardDefaults.cardColors(containerColor = Color(0xFF1C2239)),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
        ) {
            // The card supplies the background colour and elevation, and the title and both speed
            // strings go to SpeedCardContent unchanged.
            SpeedCardContent(title, downloadSpeed, uploadSpeed)
        }
    }
}
