package app.speedtest.ui;

import android.content.Context;
import android.os.Build;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NotificationPermissionAction implements Function0 {
    public final Context context;
    public final M.g0_2 notifyEnabled;
    public final M.g0_2 rationaleShown;
    public final M.g0_2 deniedState;
    public final d.l_2 permissionLauncher;
    public final M.g0_2 requestedState;
    public final Function1 onResult;

    public NotificationPermissionAction(Context context, M.g0_2 notifyEnabled, M.g0_2 rationaleShown, M.g0_2 deniedState, d.l_2 permissionLauncher, M.g0_2 requestedState, Function1 onResult) {
        this.context = context;
        this.notifyEnabled = notifyEnabled;
        this.rationaleShown = rationaleShown;
        this.deniedState = deniedState;
        this.permissionLauncher = permissionLauncher;
        this.requestedState = requestedState;
        this.onResult = onResult;
    }

    @Override
    public final Object d() {
        int sdkVersion = Build.VERSION.SDK_INT;
        M.g0_2 enabled = this.notifyEnabled;
        String permission = "android.permission.POST_NOTIFICATIONS";
        // POST_NOTIFICATIONS is a runtime permission only from API 33. Below that, or when the
        // check returns 0 (granted), a click just toggles the stored flag.
        if (sdkVersion >= 33 && d1.a_2.checkSelfPermission(this.context, permission) != 0) {
            // Ask for the permission unless it was already refused; otherwise flag that it must be granted manually
            if (sdkVersion >= 33 && !(Boolean) this.rationaleShown.getValue() && !(Boolean) this.deniedState.getValue()) {
                com.bumptech.glide.c_2.a_3 = false;
                this.permissionLauncher.a(permission);
            } else {
                this.requestedState.setValue(Boolean.TRUE);
            }
        } else {
            enabled.setValue(!(Boolean) enabled.getValue());
        }

        // On the request and manual-grant paths the flag is left unchanged, so onResult gets the
        // previous value, not the outcome of the request.
        Object value = enabled.getValue();
        this.onResult.invoke(value);
        return Unit.a;
    }
}
