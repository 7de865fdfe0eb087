package app.speedtest.ui.dialogs

import android.content.Context
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.core.content.pm.PackageInfoCompat
import app.ads.sheet.UpdateSheetContent
import com.dalvetix.wifi.internet.speed.meter.BaseApp
import com.dalvetix.wifi.internet.speed.meter.R

/**
 * The update sheet: shown while remote config's app_version (BaseApp.appVersion, written by the
 * config fetch listener SpeedTestLambda kind 4) is higher than the installed version code.
 * No Thanks or a swipe down closes it for the rest of the composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UpdatePrompt() {
    val context = LocalContext.current
    val latestVersion = BaseApp.instance!!.appVersion.collectAsState()
    val installedVersion = remember(context) { installedVersionCode(context) }
    val visible = remember { mutableStateOf(true) }
    if (visible.value && latestVersion.value > installedVersion) {
        ModalBottomSheet(
            onDismissRequest = { visible.value = false },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            containerColor = colorResource(R.color.sheet_background),
            content = { UpdateSheetContent({ visible.value = false }, visible)(this) }
        )
    }
}

private fun installedVersionCode(context: Context): Long =
    PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
