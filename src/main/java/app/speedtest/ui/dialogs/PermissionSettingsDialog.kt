package app.speedtest.ui.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.DialogProperties

/**
 * Asks the user to open the app's settings page to grant what the app needs; onConfirm opens it.
 * The two flags say whether Back and a tap outside may close the dialog.
 */
@Composable
fun PermissionSettingsDialog(
    dismissOnBackPress: Boolean,
    dismissOnClickOutside: Boolean,
    onConfirm: () -> Unit
) {
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            TextButton(onClick = onConfirm) { Text("Open Settings") }
        },
        title = { Text("Permission needed") },
        text = { Text("A permission the app needs was denied. Please allow it in the app settings.") },
        properties = DialogProperties(
            dismissOnBackPress = dismissOnBackPress,
            dismissOnClickOutside = dismissOnClickOutside
        )
    )
}
