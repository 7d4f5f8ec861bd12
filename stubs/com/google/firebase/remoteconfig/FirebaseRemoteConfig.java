// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (firebase-config is not served here).
// It holds the defaults the app sets; there is no config server, so a fetch completes and brings
// nothing new, and every value read comes from those defaults. Values are kept as strings and
// converted on read, as the real library does; a key with no default reads as the empty string,
// 0, 0.0 or false.
package com.google.firebase.remoteconfig;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final double DEFAULT_VALUE_FOR_DOUBLE = 0.0d;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;

    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    public static final int VALUE_SOURCE_REMOTE = 2;

    private static final String TAG = "FirebaseRemoteConfig";
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Replaces the defaults with the given map; each value is kept in its string form. */
    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        synchronized (defaults) {
            defaults.clear();
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                if (entry.getValue() != null) {
                    defaults.put(entry.getKey(), entry.getValue().toString());
                }
            }
        }
        return Tasks.forResult(null);
    }

    /** There is no server: the fetch succeeds with nothing new. */
    public Task<Void> fetch() {
        Log.d(TAG, "fetch: no config server, nothing new");
        return Tasks.forResult(null);
    }

    /** Nothing was fetched, so nothing is activated: the result is false. */
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    public Task<Boolean> fetchAndActivate() {
        fetch();
        return activate();
    }

    public String getString(String key) {
        return getValue(key).asString();
    }

    public long getLong(String key) {
        return getValue(key).asLong();
    }

    public double getDouble(String key) {
        return getValue(key).asDouble();
    }

    public boolean getBoolean(String key) {
        return getValue(key).asBoolean();
    }

    public FirebaseRemoteConfigValue getValue(String key) {
        synchronized (defaults) {
            String value = defaults.get(key);
            return value != null
                    ? new FirebaseRemoteConfigValue(value, VALUE_SOURCE_DEFAULT)
                    : new FirebaseRemoteConfigValue(DEFAULT_VALUE_FOR_STRING, VALUE_SOURCE_STATIC);
        }
    }

    public Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        synchronized (defaults) {
            for (Map.Entry<String, String> entry : defaults.entrySet()) {
                all.put(entry.getKey(), new FirebaseRemoteConfigValue(entry.getValue(), VALUE_SOURCE_DEFAULT));
            }
        }
        return all;
    }
}
