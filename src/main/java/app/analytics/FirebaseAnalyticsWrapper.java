/*
 * Wraps one measurement SDK as a process-wide AnalyticsTracker singleton that filters outgoing
 * events and registers a forwarding listener for at most one listener per origin. getInstance
 * builds the SDK once under a class lock, first passing the default app's data collection flag in
 * a startup bundle. logEvent and addListener both check EventRules before reaching the SDK, and
 * addListener records accepted handles in listeners.
 */
package app.analytics;

import app.ads.UpsertAdapter;

import platform.AppHandle;

import events.EventRegistry;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzed;
import com.google.android.gms.measurement.api.AppMeasurementSdk;

import registration.Registration;

import state.AdStateStore;

import measurement.ClxEventForwarder;
import measurement.ClxHandle;
import measurement.EventRules;
import measurement.FiamEventForwarder;
import measurement.FiamHandle;

import settings.SettingsManager;

import subscription.EventSubscriber;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

public final class FirebaseAnalyticsWrapper implements AnalyticsTracker {
    /**
     * Volatile so the unlocked first check in getInstance sees a fully constructed wrapper
     * published by another thread.
     */
    private static volatile AnalyticsTracker instance;

    /**
     * Maps an origin to its FiamHandle or ClxHandle; a non-null entry blocks any later addListener
     * for that origin.
     */
    public final ConcurrentHashMap listeners;
    public final AppMeasurementSdk sdk;

    public FirebaseAnalyticsWrapper(AppMeasurementSdk sdk) {
        Preconditions.checkNotNull(sdk);
        this.sdk = sdk;
        listeners = new ConcurrentHashMap();
    }

    public static AnalyticsTracker getInstance(AppHandle firebaseApp, Context context, EventSubscriber firebaseRegistrar) {
        Preconditions.checkNotNull(firebaseApp);
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(firebaseRegistrar);
        Preconditions.checkNotNull(context.getApplicationContext());

        // Double-checked locking: the outer test skips the lock once built, and the inner one
        // stops two racing callers from each creating an SDK.
        if (instance == null) {
            synchronized (FirebaseAnalyticsWrapper.class) {
                if (instance == null) {
                    Bundle bundle = new Bundle(1);
                    firebaseApp.ensureValid();
                    // For any other app name the bundle stays empty and no subscription is made.
                    if ("[DEFAULT]".equals(firebaseApp.name)) {
                        SwitchExecutor switchExecutor = new SwitchExecutor(0); // runs handlers on the calling thread
                        AdStateStore collectionEnabler = new AdStateStore();
                        ((EventRegistry) firebaseRegistrar).subscribe(switchExecutor, collectionEnabler);

                        firebaseApp.ensureValid();
                        SettingsManager settingsManager = (SettingsManager) firebaseApp.settingsProvider.get();
                        boolean dataCollectionEnabled;
                        synchronized (settingsManager) {
                            dataCollectionEnabled = settingsManager.enabled;
                        }
                        bundle.putBoolean("dataCollectionDefaultEnabled", dataCollectionEnabled);
                    }
                    // Later calls return this same instance even with a different app or context;
                    // those arguments matter only on the first call.
                    instance = new FirebaseAnalyticsWrapper(zzed.zza(context, (String)null, (String)null, (String)null, bundle).zzb());
                }
            }
        }

        return instance;
    }

    public final void logEvent(String origin, String name, Bundle params) {
        // An event reaches the SDK only if its origin is not excluded and every EventRules check
        // passes; otherwise it is dropped silently.
        if (!EventRules.excludedOrigins.contains(origin) && EventRules.isValidEvent(name, params) &&  EventRules.isValidOriginEvent(origin, name, params)) {
            // This mutates the caller's bundle: a "clx" "_ae" event leaves with "_r" set to 1.
            if ("clx".equals(origin) && "_ae".equals(name)) {
                params.putLong("_r", 1L);
            }
            sdk.logEvent(origin, name, params);
        }
    }

    public final Registration addListener(String origin, UpsertAdapter listener) {
        Preconditions.checkNotNull(listener);
        if (EventRules.excludedOrigins.contains(origin)) {
            return null;
        }
        // Refuses a second listener for an origin that already holds a handle; an empty origin
        // skips this test but then matches neither branch below and also gets null.
        if (
                !origin.isEmpty() &&
                        listeners.containsKey(origin) &&
                        listeners.get(origin) != null
        ) {
            return null;
        }
        Object handle = null;
        if ("fiam".equals(origin)) {
            FiamHandle b = new FiamHandle();
            b.listener = listener;
            sdk.registerOnMeasurementEventListener(new FiamEventForwarder(b));
            b.eventNames = new HashSet();
            handle = b;
        } else if ("clx".equals(origin)) {
            ClxHandle d = new ClxHandle();
            d.listener = listener;
            sdk.registerOnMeasurementEventListener(new ClxEventForwarder(d));
            handle = d;
        }
        // Origins other than "fiam" and "clx" create no handle, so nothing is stored and null
        // comes back.
        if (handle != null) {
            listeners.put(origin, handle);
            return new Registration(5);
        }
        return null;
    }
}
