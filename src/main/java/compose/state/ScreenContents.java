// Calls Voyager's Screen.Content() with an explicit composer, which Kotlin cannot (ScreenContent.kt's content(composer)).
package compose.state;

import androidx.compose.runtime.Composer;
import cafe.adriel.voyager.core.screen.Screen;

public final class ScreenContents {
    private ScreenContents() {
    }

    public static void content(Screen screen, Composer composer) {
        screen.Content(composer, 0);
    }
}
