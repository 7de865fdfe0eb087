package app.speedtest.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Lazy list items that only show a progress indicator.
 */
object ListItemContent {

    /** Progress indicator in a box of its natural size */
    val plain: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier,
        ) {
            // Box has no content alignment set, so the indicator sits at the top-start corner.
            CircularProgressIndicator()
        }
    }

    /** Progress indicator in a box filling the available space */
    val filled: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            // The box fills the space, but the indicator stays at the top-start corner rather than
            // the centre.
            CircularProgressIndicator()
        }
    }
}
