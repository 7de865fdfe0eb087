/*
 * Wraps a Locale so that equality, hashing and string form all use its language tag; for example,
 * English (United States) becomes en-US.
 */
package app.locale

import java.util.Locale

class LocaleKey(
    val locale: Locale,
) {

    override fun equals(other: Any?): Boolean {
        if (other !is LocaleKey) return false

        return locale.toLanguageTag() == other.locale.toLanguageTag()
    }

    override fun hashCode(): Int {
        return locale.toLanguageTag().hashCode()
    }

    override fun toString(): String {
        return locale.toLanguageTag()
    }
}
