/*
 * Holds two static composable lambdas built once at class load, which wrap ListItemContent's plain
 * and filled item content under fixed keys.
 */
package app.speedtest.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableLambdaHolder {
    public static final ComposableLambdaImpl plainProgressItem = new ComposableLambdaImpl(1119655355, false, ListItemContent.INSTANCE.getPlain());
    public static final ComposableLambdaImpl filledProgressItem = new ComposableLambdaImpl(-1291121485, false, ListItemContent.INSTANCE.getFilled());
}
