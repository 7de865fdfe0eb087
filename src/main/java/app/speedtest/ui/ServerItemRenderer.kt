package app.speedtest.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.appsqueeze.speedtest.models.STServer

internal class ServerItemRenderer(
    private val servers: MutableState<List<*>>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int) {
        var dirty = p4
        // When the caller gave no change bits for the index, the composer is asked and 32
        // (changed) or 16 (unchanged) is recorded.
        if ((p4 and 0x30) == 0) {
            dirty = p4 or if (p3.changed(p2)) 32 else 16
        }
        // Skip the row when nothing it depends on changed and the composer allows skipping.
        if ((dirty and 0x91) == 144 && p3.skipping) {
            p3.skipToGroupEnd()
        } else {
            val item = servers.value[p2] as STServer
            ServerListContent.ServerRow(item, p3, 48)
        }
    }
}
