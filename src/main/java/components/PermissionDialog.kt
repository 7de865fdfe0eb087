/*
 * Shows HomeScreen's permission dialog and removes it on either button; granting also opens the
 * system's usage-access settings screen.
 */
package components

import android.content.Intent
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.speedtest.ui.HomeScreen

/** Home's usage-access permission dialog, open until one of its buttons is pressed. */
@Composable
fun PermissionDialog() {
    val context = LocalContext.current
    // Remembered, so once a button hides the dialog it stays hidden until this composable leaves
    // and re-enters composition.
    val visible = remember { mutableStateOf(true) }
    if (visible.value) {
        HomeScreen.PermissionDialog(
            onGrantPermissionClick = {
                visible.value = false
                context.startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
            },
            onCancelClick = { visible.value = false }
        )
    }
}
