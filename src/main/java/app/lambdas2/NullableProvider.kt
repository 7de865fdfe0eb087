/*
 * A zero-argument function whose two shared instances return either null or
 * ProviderDefaults.value, chosen by variant.
 */
package app.lambdas2

class NullableProvider private constructor(private val variant: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (variant) {
        0 -> null
        else -> ProviderDefaults.value
    }

    companion object {
        val NULL_PROVIDER = NullableProvider(0)
        val DEFAULT_PROVIDER = NullableProvider(1)
    }
}
