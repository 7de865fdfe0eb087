// Calls PermissionDialogContent ((Composer, Int) -> Unit) as a composable: PermissionDialogContent(a, b).Content().
package app.speedtest.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/** Lays the dialog out in the caller's composition (the caller's composer, no changed bits). */
@Composable
fun PermissionDialogContent.Content() {
    invoke(currentComposer, 0)
}
