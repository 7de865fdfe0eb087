// Defines compose-ui name: Y.m_2.d(composer, modifier) = materializeModifier (ComposedModifier.kt, @PublishedApi, not visible to Kotlin source).
package Y;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

public final class m_2 {
    private m_2() {
    }

    public static Modifier d(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }
}
