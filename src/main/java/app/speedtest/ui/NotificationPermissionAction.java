/*
 * Handles a tap on the notification switch. On API 33 or later, if POST_NOTIFICATIONS is not
 * granted, it either launches the system permission request or marks that the user must grant it
 * manually. Otherwise it flips the enabled flag. In every path the callback then receives the
 * enabled value as it stands after that step, which is unchanged when a request was launched.
 */
package app.speedtest.ui;

import app.ads.AdsName;
import android.content.Context;
import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NotificationPermissionAction implements Function0 {
    public final Context context;
    /**
     * Boolean state for whether notifications are on. It is flipped only in the granted or
     * pre-API-33 path, and its value is what onResult receives.
     */
    public final MutableState notifyEnabled;
    public final MutableState rationaleShown;
    public final MutableState deniedState;
    public final ManagedActivityResultLauncher permissionLauncher;
    public final MutableState requestedState;
    public final Function1 onResult;

    public NotificationPermissionAction(Context context, MutableState notifyEnabled, MutableState rationaleShown, MutableState deniedState, ManagedActivityResultLauncher permissionLauncher, MutableState requestedState, Function1 onResult) {
        this.context = context;
        this.notifyEnabled = notifyEnabled;
        this.rationaleShown = rationaleShown;
        this.deniedState = deniedState;
        this.permissionLauncher = permissionLauncher;
        this.requestedState = requestedState;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke() {
        int sdkVersion = Build.VERSION.SDK_INT;
        MutableState enabled = this.notifyEnabled;
        String permission = Manifest.permission.POST_NOTIFICATIONS;
        // POST_NOTIFICATIONS is a runtime permission only from API 33. Below that, or when the
        // permission is granted, a click just toggles the stored flag.
        if (sdkVersion >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this.context, permission) != PackageManager.PERMISSION_GRANTED) {
            // Ask for the permission unless it was already refused; otherwise flag that it must be granted manually
            if (sdkVersion >= Build.VERSION_CODES.TIRAMISU && !(Boolean) this.rationaleShown.getValue() && !(Boolean) this.deniedState.getValue()) {
                // Global flag in AdsName, cleared just before the system dialog is launched;
                // nothing in this class sets it back.
                AdsName.canShowAppOpenAd = false;
                this.permissionLauncher.launch(permission);
            } else {
                this.requestedState.setValue(Boolean.TRUE);
            }
        } else {
            enabled.setValue(!(Boolean) enabled.getValue());
        }

        // Runs after either branch, so when a request was just launched onResult gets the old
        // value, because the grant outcome is not known yet at this point.
        this.onResult.invoke(enabled.getValue());
        return Unit.INSTANCE;
    }
}
