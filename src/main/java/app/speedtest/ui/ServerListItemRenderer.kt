/*
 * Renders one lazy-list row in one of two modes chosen by kind: 0 draws a server row from a list
 * of STServer, and any other value draws a test-history row from the SpeedTestModel list held in
 * serverState. The untyped items and selectedIndex slots change meaning by mode, and each branch
 * casts them back. In server mode they hold the server list and a MutableIntState, and in history
 * mode a CoroutineScope and a Boolean MutableState. Clicks go to a SpeedTestLambda or a
 * HistoryItemClickHandler that is remembered per row.
 */
package app.speedtest.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.netstats.SpeedTestModel
import app.speedtest.ServerViewModel
import com.appsqueeze.speedtest.models.STServer
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import cafe.adriel.voyager.navigator.Navigator

class ServerListItemRenderer private constructor(

    val kind: Int,

    val serverState: State<*>,

    val viewModel: ServerViewModel,

    val navigator: Navigator,

    val items: Any?,

    val selectedIndex: MutableState<*>,

) : @Composable (LazyItemScope, Int) -> Unit {

    /**
     * History mode (kind 1): the scope is stored in items and historyState in selectedIndex.
     */
    constructor(

        serverState: State<*>,

        viewModel: ServerViewModel,

        navigator: Navigator,

        scope: CoroutineScope,

        historyState: MutableState<*>,

    ) : this(1, serverState, viewModel, navigator, scope, historyState)

    /**
     * Server mode (kind 0): servers go into items, and selectedIndex keeps the MutableIntState.
     */
    constructor(

        servers: List<STServer>,

        serverState: MutableState<*>,

        viewModel: ServerViewModel,

        navigator: Navigator,

        selectedIndex: MutableIntState,

    ) : this(0, serverState, viewModel, navigator, servers, selectedIndex)

    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {

        when (kind) {

            0 -> {

                val list = items as List<STServer>

                val server = list[index]

                val isSelected = server == serverState.value

                ChangeServerScreen.ServerRow(

                    serverData = server,

                    selected = isSelected,

                    onServerClick = remember(viewModel, navigator) { SpeedTestLambda(0, viewModel, navigator) }::invoke

                )

                // Records the selected row's position during composition, so after rendering
                // selectedIndex holds the index of the last selected row drawn.
                if (isSelected) {

                    (selectedIndex as MutableIntState).intValue = index

                }

            }

            else -> {

                val list = serverState.value as List<SpeedTestModel>

                val testHistory = list[index]

                // Parses created in the Date.toString-style pattern, then reformats it as
                // month-day-year, a newline, then hour:minute, both in English.
                val isoDateFormat = SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH)

                val outputFormat = SimpleDateFormat("MM-dd-yyyy'\n'HH:mm", Locale.ENGLISH)

                // A ParseException from an unparseable created string is caught here, and the
                // title then falls back to "Invalid Date".
                val formattedDate = runCatching { isoDateFormat.parse(testHistory.created) }.getOrNull()

                    ?.let { outputFormat.format(it) } ?: "Invalid Date"

                val scope = items as CoroutineScope

                TestHistoryScreen.TestHistoryRow(

                    test = testHistory,

                    server = testHistory.testServer,

                    uploadSpeed = testHistory.uploadSpeed,

                    provider = testHistory.provider,

                    downloadSpeed = testHistory.downloadSpeed,

                    title = formattedDate,

                    onHistoryItemClick = remember(viewModel, navigator, scope) {

                        HistoryItemClickHandler(

                            selectedIndex as MutableState<Boolean>,

                            viewModel,

                            navigator,

                            scope

                        )

                    }

                )

            }

        }

    }

}
