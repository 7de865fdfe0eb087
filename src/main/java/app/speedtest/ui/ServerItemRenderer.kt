/*
 * Draws one row of a lazy server list: it records whether the index changed in Compose's change
 * bits, skips the row when allowed, and otherwise casts the entry at that index to STServer and
 * renders it.
 */
package app.speedtest.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.appsqueeze.speedtest.models.STServer

internal class ServerItemRenderer(
    private val servers: MutableState<List<*>>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        if ((changed and 0x30) == 0) {
            // Sets bit 32 when the index changed and 16 otherwise; for example, a changed value of
            // 0 with a new index becomes 32.
            dirty = changed or if (composer.changed(index)) 32 else 16
        }
        // Skip the row when nothing it depends on changed and the composer allows skipping.
        if ((dirty and 0x91) == 144 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val item = servers.value[index] as STServer
            ServerListContent.ServerRow(item, composer, 48)
        }
    }
}
