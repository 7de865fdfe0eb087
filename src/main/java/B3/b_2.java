// Defines foundation name B3.b_2.d(...) = BasicText(text, modifier, style, overflow, softWrap, maxLines, minLines) called with an explicit composer.
package B3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

public final class b_2 {
    private b_2() {
    }

    /** Only the force bit of changed is passed on: the wrapper's own flags are laid out differently. */
    public static void d(String text, Modifier modifier, TextStyle style, int overflow, boolean softWrap, int maxLines,
            int minLines, Composer composer, int changed) {
        BasicTextsKt.basicText(text, modifier, style, overflow, softWrap, maxLines, minLines, composer, changed & 1);
    }
}
