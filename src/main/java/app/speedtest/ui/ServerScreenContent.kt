/*
 * Draws the Change Server screen inside scaffold padding as a column, with a toolbar row (back
 * image and title) above a lazy list. The list's content lambda is a ServerListBuilder made from
 * the shared API status, navigator, selected server, view model and scroll index. Scrolling itself
 * is driven by the caller-owned lazyListState. The back image's click handler is a
 * BackHandlerAction on the navigator.
 */
package app.speedtest.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.speedtest.ServerViewModel
import com.appsqueeze.speedtest.network.ApiStatus
import app.speedtest.theme.AppColors
import cafe.adriel.voyager.navigator.Navigator
import com.dalvetix.wifi.internet.speed.meter.R

class ServerScreenContent(

    val lazyListState: LazyListState,

    val apiStatus: MutableState<ApiStatus>,

    val navigator: Navigator,

    val selectedServer: MutableState<*>,

    val viewModel: ServerViewModel,

    val scrollIndex: MutableIntState,

) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(it: PaddingValues) {

        // The background is drawn before padding(it) is applied, so the colour fills the whole
        // area, including the space under the bars, while the children are inset.
        Column(

            modifier = Modifier

                .fillMaxSize()

                .background(AppColors.screenBackground, RectangleShape)

                .padding(it)

        ) {

            // Toolbar

            Row(

                modifier = Modifier.fillMaxWidth(),

                verticalAlignment = Alignment.CenterVertically

            ) {

                // The interaction source is remembered so the ripple's press state survives
                // recomposition. The ripple is unbounded and white, so it extends past the 38 dp
                // icon.
                Image(

                    painter = painterResource(id = R.drawable.ic_back),

                    contentDescription = "Back Button",

                    modifier = Modifier

                        .padding(end = 16.dp)

                        .size(38.dp)

                        .clickable(

                            interactionSource = remember { MutableInteractionSource() },

                            indication = ripple(bounded = false, color = Color.White),

                            onClick = remember(navigator) { BackHandlerAction(navigator, 0) }

                        ),

                )

                Text(

                    text = "Change Server",

                    color = Color.White,

                    style = MaterialTheme.typography.titleLarge

                )

            }

            // The list state is passed in, so the caller keeps the scroll position across
            // recompositions and can move it.
            LazyColumn(

                state = lazyListState,

                modifier = Modifier

                    .fillMaxSize()

                    .padding(top = 24.dp, bottom = 16.dp),

                content = remember(apiStatus, navigator, selectedServer, viewModel) {

                    // Remembered on status, navigator, selected server and view model. scrollIndex
                    // is not a key, so replacing only that state object keeps the earlier builder.
                    ServerListBuilder(apiStatus, navigator, selectedServer, viewModel, scrollIndex)

                }

            )

        }

    }

}
