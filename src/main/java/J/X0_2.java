// Defines material3 name: J.X0_2.b(...) = Text(text, modifier, color, fontSize, ..., style) called with an explicit composer.
package J;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

public final class X0_2 {
    private X0_2() {
    }

    /**
     * Text as the decompiled calls pass it (R8 dropped textDecoration and onTextLayout). color, fontStyle
     * and textAlign arrive boxed; the $changed flags are not passed on (the wrapper compares its own).
     */
    public static void b(String text, Modifier modifier, Object color, long fontSize, Object fontStyle,
            FontWeight fontWeight, FontFamily fontFamily, long letterSpacing, Object textAlign, long lineHeight,
            int overflow, boolean softWrap, int maxLines, int minLines, TextStyle style, Composer composer,
            int changed, int changed1, int defaults) {
        Material3Kt.text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
                textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style, defaults, composer, 0, 0);
    }
}
