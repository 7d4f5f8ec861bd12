/*
 * Reads and writes app preferences with an in-memory layer in front of SharedPreferences. putValue
 * stages the value in an editor, records it in cache under the preferences object and key, then
 * hands the editor to TaskExecutor through EditorCommitter, so getValue sees the value at once.
 * getValue checks the cache and file of the given preferences, then the cache and file of the
 * default preferences, and finally returns the caller's default. The default preferences are
 * created lazily and are the only ones given changeListener, which drops cached entries for
 * changed keys. Most helpers target the misc_prefs file.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class PreferenceStore {
    /**
     * Set by getDefaultPrefs and reused afterwards; stays null until an app context is available.
     */
    public static SharedPreferences defaultPrefs;
    // Values written through putValue, per preferences file; read before the file itself
    public static final HashMap<SharedPreferences, Map<String, Object>> cache = new HashMap<>();
    /**
     * A change in a file it is registered on removes that key from the cache, so the next read
     * goes to the file.
     */
    public static final SharedPreferences.OnSharedPreferenceChangeListener changeListener = (pref, key) -> evictCached(pref, key);

    public static <T> void evictCached(SharedPreferences pref, String key) {
        // Shares one lock with every other cache access; a preferences object with no cached
        // entries is left alone.
        synchronized (cache) {
            if (cache.containsKey(pref)) {
                cache.get(pref).remove(key);
            }
        }
    }

    public static void putMiscBoolean(String key, boolean value) {
        putValue(key, value, getPrefs("misc_prefs"));
    }

    /**
     * Takes the value before the key, unlike the other put helpers.
     */
    public static void putMiscInt(int value, String key) {
        putValue(key, value, getPrefs("misc_prefs"));
    }

    public static void putMiscLong(String key, long value) {
        putValue(key, value, getPrefs("misc_prefs"));
    }

    /**
     * Same as putMiscLong; getLong reads the value back with 0 as the default.
     */
    public static void putLong(String key, long value) {
        putMiscLong(key, value);
    }

    public static long getLong(String key) {
        return getValue(key, 0L, Long.class, getPrefs("misc_prefs"));
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getValue(key, defValue, Boolean.class, context.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE));
    }

    public static void putBoolean(Context context, String key, boolean value) {
        putValue(key, value, context.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE));
    }

    // A copy, so the caller may add to it and put it back.
    public static HashSet<String> getStringSet(Context context, String key) {
        return new HashSet<>(getValue(key, new HashSet<String>(), Set.class, context.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)));
    }

    public static void putStringSet(Context context, String key, Set<String> value) {
        // Copied before storing, so later changes to the caller's set reach neither the cache nor
        // the editor.
        putValue(key, new HashSet<>(value), context.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE));
    }

    public static void putStringIn(String filename, String key, String value) {
        putValue(key, value, getPrefs(filename));
    }

    public static void putMiscStringSet(String key, Set<String> value) {
        putValue(key, value, getPrefs("misc_prefs"));
    }

    // Looks in the given preferences first, then falls back to the default preferences
    public static <T> T getValue(@NonNull String key, T defValue, @NonNull Class<T> cls, @Nullable SharedPreferences prefs) {
        // Example: after putMiscLong("n", 5) the cache answers 5 at once; with nothing cached or
        // stored in either file, getLong("n") falls through to 0L.
        T cachedValue = getCachedValue(key, cls, prefs);
        if (cachedValue != null) {
            return cachedValue;
        }
        if (prefs != null && prefs.contains(key))
            return readPref(key, defValue, cls, prefs);
        SharedPreferences defPrefs = getDefaultPrefs();
        cachedValue = getCachedValue(key, cls, defPrefs);
        if (cachedValue != null) {
            return cachedValue;
        }
        if (defPrefs != null && defPrefs.contains(key))
            return readPref(key, defValue, cls, defPrefs);
        return defValue;
    }

    /**
     * The getter is chosen by defValue's runtime type, not by cls; a null default or an unlisted
     * type leaves savedValue null and returns defValue, and a stored value of another type makes
     * the getter throw ClassCastException.
     */
    public static <T> T readPref(String key, T defValue, Class<T> cls, SharedPreferences prefs) {
        Object savedValue = null;
        if (defValue instanceof Boolean) {
            savedValue = prefs.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            savedValue = prefs.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            savedValue = prefs.getLong(key, (Long) defValue);
        } else if (defValue instanceof String) {
            savedValue = prefs.getString(key, (String) defValue);
        } else if (defValue instanceof Float) {
            savedValue = prefs.getFloat(key, (Float) defValue);
        } else if (defValue instanceof Set) {
            savedValue = prefs.getStringSet(key, (Set<String>) defValue);
        }
        return savedValue != null ? cls.cast(savedValue) : defValue;
    }

    public static void putValue(String key, Object value, @Nullable SharedPreferences prefs) {
        if (prefs == null) return;
        SharedPreferences.Editor editor = prefs.edit();
        // A null value or one of an unlisted type writes nothing to the editor but is still cached
        // below.
        if (value instanceof Boolean)
            editor = editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer)
            editor = editor.putInt(key, (Integer) value);
        else if (value instanceof Long)
            editor = editor.putLong(key, (Long) value);
        else if (value instanceof String)
            editor = editor.putString(key, (String) value);
        else if (value instanceof Float)
            editor = editor.putFloat(key, (Float) value);
        else if (value instanceof Set)
            editor = editor.putStringSet(key, (Set<String>) value);
        // The cache is updated before the editor is handed off, so a read right after putValue
        // returns the new value.
        synchronized (cache) {
            Map<String, Object> prefsCache = cache.get(prefs);
            if (prefsCache == null) {
                prefsCache = new HashMap<>();
                prefsCache.put(key, value);
                cache.put(prefs, prefsCache);
            } else {
                prefsCache.put(key, value);
            }
        }
        TaskExecutor.execute(new EditorCommitter(editor));
    }

    @Nullable
    public static synchronized SharedPreferences getDefaultPrefs() {
        // The class-level lock keeps two first calls from each creating the preferences and
        // registering the listener.
        if (defaultPrefs == null) {
            Context context = AppContextHolder.getContext();
            if (context != null) {
                defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);
                if (defaultPrefs != null) {
                    defaultPrefs.registerOnSharedPreferenceChangeListener(changeListener);
                }
            }
        }
        return defaultPrefs;
    }

    // The app's own settings file.
    @Nullable
    public static SharedPreferences getPrefs() {
        return getPrefs("misc_prefs");
    }

    @Nullable
    public static SharedPreferences getPrefs(String filename) {
        // An empty or null name selects the default preferences instead of a file with that name.
        if (TextUtils.isEmpty(filename)) {
            return getDefaultPrefs();
        } else {
            Context context = AppContextHolder.getContext();
            return context != null ? context.getSharedPreferences(filename, Context.MODE_PRIVATE) : null;
        }
    }

    @Nullable
    public static <T> T getCachedValue(@NonNull String key, @NonNull Class<T> cls, SharedPreferences prefs) {
        synchronized (cache) {
            Map<String, Object> prefsCache = cache.get(prefs);
            // Returns null both when nothing is cached and when null was cached, so getValue
            // treats the two alike; a cached value of another type makes cls.cast throw.
            if (prefsCache == null || !prefsCache.containsKey(key))
                return null;
            return cls.cast(prefsCache.get(key));
        }
    }
}
