// Stand-in for Firebase com.google.firebase.remoteconfig.FirebaseRemoteConfig: values come from -Dremoteconfig.<key>=<value> system properties, read at fetch time.
package com.google.firebase.remoteconfig;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final String PREFIX = "remoteconfig.";
    private static FirebaseRemoteConfig instance;
    private volatile Map<String, String> active = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Boolean> fetchAndActivate() {
        Handler main = new Handler(Looper.getMainLooper());
        Boolean[] result = new Boolean[1];
        main.post(() -> {
            Map<String, String> fetched = new HashMap<>();
            // Values come from system properties named remoteconfig.<key>, not from a server. The
            // result is true whenever any such property exists, whereas Firebase returns true only
            // when newer values were activated.
            for (String name : System.getProperties().stringPropertyNames()) {
                if (name.startsWith(PREFIX)) {
                    fetched.put(name.substring(PREFIX.length()), System.getProperty(name));
                }
            }
            active = fetched;
            result[0] = !fetched.isEmpty();
        });
        return new Task<Boolean>() {
            @Override
            public Task<Boolean> addOnSuccessListener(OnSuccessListener<? super Boolean> listener) {
                main.post(() -> listener.onSuccess(result[0]));
                return this;
            }
        };
    }

    public String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(active.get(key).trim());
        } catch (RuntimeException e) {
            return 0L;
        }
    }
}
