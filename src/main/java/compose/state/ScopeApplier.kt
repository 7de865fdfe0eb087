package compose.state

import compose.runtime.Composer
import compose.core.ScopeReceiver
import app.lambdas.AdScreenContract

class ScopeApplier private constructor(private val variant: Int) : Function4<ScopeReceiver, AdScreenContract, Composer, Int, Unit> {
    override fun invoke(receiver: ScopeReceiver, scope: AdScreenContract, composer: Composer, changed: Int) {
        // Both variants call scope.content with the composer; receiver and changed are not used.
        when (variant) {
            0 -> scope.content(composer)
            else -> scope.content(composer)
        }
    }

    companion object {
        val NULL_APPLIER = ScopeApplier(0)
        val DEFAULT_APPLIER = ScopeApplier(1)
    }
}
