/*
 * Shows the server picker as a Voyager screen and highlights the server that is currently chosen.
 * Content gets ServerViewModel from Koin and copies its statusFlow and getStatus() flows into
 * Compose states through LaunchedEffect collectors. It works out a starting scroll index from
 * those first values and hands the states, the list state and the navigator to ServerScreenContent
 * inside a Scaffold. ServerRow draws one STServer entry, with colours that depend on its selected
 * flag, and passes taps back through its callback.
 */
package app.speedtest.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.screen.uniqueScreenKey
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import app.speedtest.ServerViewModel
import com.appsqueeze.speedtest.models.STServer
import com.appsqueeze.speedtest.network.ApiStatus
import org.koin.compose.koinInject
import app.ads.AdsName
import app.speedtest.theme.appFont

object ChangeServerScreen : Screen {
    /**
     * Because this is an object, uniqueScreenKey is read once when the object is initialised, so
     * every use of this screen shares the same key.
     */
    override val key: String = uniqueScreenKey

    @Composable
    override fun Content() {
        // Remembers which screen is currently shown
        AdsName.currentScreen = "ChangeServerScreen"
        // koinInject resolves the view model from the Koin container.
        val viewModel: ServerViewModel = koinInject()
        // currentOrThrow throws when no Voyager Navigator is in the composition, so Content must
        // run inside one.
        val navigator = LocalNavigator.currentOrThrow

        // The selected server and the list status, mirrored into states for the list content.
        val selectedServer = remember { mutableStateOf(viewModel.statusFlow.value) }
        // remember keeps the first value only, and later updates come from the collector below.
        // The cast requires getStatus() to hold an ApiStatus; any other value throws
        // ClassCastException.
        val apiStatus = remember { mutableStateOf(viewModel.getStatus().value as ApiStatus) }
        // Each effect is keyed on viewModel, so collection restarts only if a different instance
        // is injected, and it is cancelled when Content leaves the composition.
        LaunchedEffect(viewModel) { viewModel.statusFlow.collect { selectedServer.value = it } }
        LaunchedEffect(viewModel) { viewModel.getStatus().collect { apiStatus.value = it as ApiStatus } }
        // Remembered so that the scroll position survives recomposition; scrollIndex scrolls this
        // state.
        val listState = rememberLazyListState()
        // Starts at the chosen server's row, so the list opens on it even when that row is off screen.
        val scrollIndex = remember { mutableIntStateOf(((apiStatus.value as? ApiStatus.Success)?.list?.indexOf(selectedServer.value as STServer?) ?: 0).coerceAtLeast(0)) }

        // Reruns only when scrollIndex changes, and on first composition it scrolls to the chosen row.
        LaunchedEffect(scrollIndex.value) {
            // scrollToItem jumps without animation. The index comes from indexOf on the Success
            // list: a selected server at position 5 gives 5, a server not in the list gives -1,
            // which is coerced to 0, and a status other than Success gives 0. It is remembered
            // with no key, so it reflects only the first values and changes only if code that
            // receives scrollIndex writes to it.
            listState.scrollToItem(scrollIndex.value)
        }

        // The Scaffold supplies the padding value that the content applies.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
        ) { padding ->
            // Toolbar with the back arrow, then the servers of getStatus() (ServerListBuilder). The content
            // object is called directly: passed as the slot itself, its invoke would not be found.
            ServerScreenContent(listState, apiStatus, navigator, selectedServer, viewModel, scrollIndex)(padding)
        }
    }

    /**
     * Holds no state of its own: the caller decides whether the row is selected and what a tap
     * does.
     */
    @Composable
    fun ServerRow(
        serverData: STServer,
        selected: Boolean,
        onServerClick: (STServer) -> Unit
    ) {
        // The font family is rebuilt from appFont() on each composition of the row.
        val fontFamily = FontFamily(appFont())
        // A selected row gets a different background and an accent colour for both its title and
        // its subtitle texts.
        val backgroundColor = if (selected) Color(0xFF1C2239) else Color(0xFF141526)
        val titleColor = if (selected) Color(0xFF04B7FE) else Color.White
        val subColor = if (selected) Color(0xFF04B7FE) else Color(0xFFD7D7D7)
        // padding sits after background and before clickable. The 1dp bottom strip therefore takes
        // the background colour but lies outside the tap and ripple area.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(backgroundColor)
                .padding(bottom = 1.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = Color.White),
                    onClick = { onServerClick(serverData) }
                )
        ) {
            // A null sponsor shows as empty text instead of failing.
            Text(
                text = serverData.sponsor ?: "",
                modifier = Modifier.padding(start = 16.dp, top = 8.dp),
                color = titleColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fontFamily,
            )

            // SpaceBetween puts the name at the start of the row and the distance at the end.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp)
                    .padding(top = 8.dp, bottom = 11.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = serverData.name ?: "",
                    color = subColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamily,
                )

                // Shows the toString of distance with " KM" added after it, with no rounding or
                // conversion.
                Text(
                    text = "${serverData.distance.toString()} KM",
                    color = subColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamily,
                )
            }
        }
    }
}
