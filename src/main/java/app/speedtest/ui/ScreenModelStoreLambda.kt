package app.speedtest.ui

import cafe.adriel.voyager.core.model.ScreenModelStore

/**
 * invoke ignores its string and always returns ScreenModelStore. argc is stored but never read.
 */
private class ScreenModelStoreLambda(@Suppress("unused") private val argc: Int) : Function1<String, Any> {
    override fun invoke(it: String): Any = ScreenModelStore
}
