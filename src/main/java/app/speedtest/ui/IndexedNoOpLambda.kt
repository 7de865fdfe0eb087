package app.speedtest.ui

import cafe.adriel.voyager.core.model.ScreenModelStore as ScreenModelRegistry

/**
 * invoke ignores its string and always returns ScreenModelRegistry. argc is stored but never read.
 */
private class IndexedNoOpLambda(@Suppress("unused") private val argc: Int) : Function1<String, Any> {
    override fun invoke(it: String): Any = ScreenModelRegistry
}
