/*
 * Shows the app's settings screen as a Voyager screen singleton. It reads the stored speed unit
 * once, keeps it in Compose state, and hands that state, the unit list, navigator, context and a
 * coroutine scope to SettingsScreen inside a full-size Scaffold. drawIconLabel draws one tappable
 * settings row.
 */
package app.speedtest.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.flow.AppPreferences
import kotlinx.coroutines.flow.first
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import org.koin.compose.koinInject
import app.speedtest.data.SpeedTestRepository
import cafe.adriel.voyager.core.screen.Screen
import theme.ItemBackground
import app.speedtest.theme.appFont

object AppSettingsScreen : Screen {

    /**
     * Reuses the key the Screen interface provides rather than defining a new one.
     */
    override val key: String = super.key

    /**
     * Draws a 56dp-high full-width row, inset 24dp on each side, with the icon followed by the
     * label; the whole row is the click target and shows a bounded white ripple.
     */
    @Composable
    fun drawIconLabel(icon: Int, label: String, onClick: () -> Unit) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 4.dp)
                .height(56.dp)
                .background(ItemBackground, RectangleShape)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = true, color = Color.White),
                    onClick = { onClick() }
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 2dp padding sits inside the 32dp size, so the icon draws at 28dp; it has no
            // content description, so the label is the only text.
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .padding(2.dp)
            )
            Text(
                text = label,
                modifier = Modifier.padding(horizontal = 24.dp),
                color = Color.White,
                fontSize = 16.sp,
                fontFamily = FontFamily(appFont())
            )
        }
    }

    @Composable
    override fun Content() {
        val context = LocalContext.current
        val navigator = LocalNavigator.currentOrThrow
        val scope = rememberCoroutineScope()

        val repository: SpeedTestRepository = koinInject()

        // Each pair holds a value and its unit name; only the unit name is compared with the
        // stored preference.
        val units = remember { listOf("100" to "Mbps", "10" to "MB/s", "10K" to "KB/s") }

        // The first pair stays selected until the stored unit has been read.
        val selected = remember { mutableStateOf(units[0]) }

        // Keyed on Unit, so it runs once when the screen enters composition; first() takes the
        // current stored value and ignores later changes.
        LaunchedEffect(Unit) {
            // The stored unit is shown as selected.
            val stored = AppPreferences.unitFlow.first()
            // A stored "KB/s" selects the third pair; a value that matches no unit name falls back
            // to the first pair.
            selected.value = units.firstOrNull { it.second == stored } ?: units[0]
        }

        // The Scaffold's inner padding is passed on so SettingsScreen can apply it to its content.
        Scaffold(modifier = Modifier.fillMaxSize()) { padding ->
            SettingsScreen(padding, context, navigator, units, scope, selected)
        }
    }
}
