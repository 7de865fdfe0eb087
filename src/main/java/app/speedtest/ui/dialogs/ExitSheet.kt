package app.speedtest.ui.dialogs

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.colorResource
import app.ads.sheet.ExitSheetContent
import com.google.android.gms.ads.nativead.NativeAdView
import com.dalvetix.wifi.internet.speed.meter.R

/**
 * The exit sheet with its native-ad slot. Exit runs onExit, Cancel or a swipe down runs
 * onCancel. skipPartiallyExpanded opens it fully expanded, skipping the half-open state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExitSheet(
    adView: NativeAdView,
    skipPartiallyExpanded: Boolean,
    onCancel: () -> Unit,
    onExit: () -> Unit
) {
    val visible = remember { mutableStateOf(true) }
    if (visible.value) {
        ModalBottomSheet(
            onDismissRequest = {
                visible.value = false
                onCancel()
            },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = skipPartiallyExpanded),
            containerColor = colorResource(R.color.sheet_background),
            content = { ExitSheetContent(adView, onExit, onCancel, visible)(this) }
        )
    }
}
