// Defines compose-runtime name M.O_2.c(composer, key, block) = LaunchedEffect(key, block) called with an explicit composer.
package M;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class O_2 {
    private O_2() {
    }

    /** block is a {@code suspend CoroutineScope.() -> Unit}, i.e. a Function2 with a Continuation. */
    @SuppressWarnings("unchecked")
    public static void c(Composer composer, Object key, Object block) {
        EffectsKt.LaunchedEffect(key,
                (Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?>) block, composer, 0);
    }
}
