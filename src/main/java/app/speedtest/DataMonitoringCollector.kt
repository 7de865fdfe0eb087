package app.speedtest

import app.netstats.DataUsage
import app.netstats.DataUsageSummary
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands what a flow emits to the view model. Kind 0 takes the data_usage lists (the stored rows or
 * the per-day summaries), any other kind the service's live speed text.
 */
class DataMonitoringCollector(
    private val viewModel: DataMonitoringViewModel,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (kind == 0) {
            val list = value as List<*>
            // An empty list clears both, which agree: no rows means no summaries.
            if (list.all { it is DataUsageSummary }) {
                viewModel.usageSummary.value = list.filterIsInstance<DataUsageSummary>()
            }
            if (list.all { it is DataUsage }) {
                viewModel.usageRows.value = list.filterIsInstance<DataUsage>()
            }
        } else {
            viewModel.speedText.value = value as String
        }
    }
}
