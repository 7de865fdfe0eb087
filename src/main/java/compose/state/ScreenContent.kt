// Defines the invented member content(composer) = Voyager Screen.Content() (ScopeApplier's transition content lambdas).
package compose.state

import androidx.compose.runtime.Composer
import cafe.adriel.voyager.core.screen.Screen

fun Screen.content(composer: Composer) = ScreenContents.content(this, composer)
