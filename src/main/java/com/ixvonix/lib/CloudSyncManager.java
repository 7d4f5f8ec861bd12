package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.norsalix.art.request.CloudData;
import com.norsalix.art.request.CloudDeviceInfo;
import com.norsalix.art.request.CloudValue;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Response;

/**
 * Cloud sync of the signed-in user's data (the app's "misc_prefs" preferences) with the game
 * server. The sync state (NONE, SYNCING, SYNCED, FAILED) is kept in the preferences and published
 * to the screens. Network work runs on a background thread; callbacks run on the main thread.
 */
public final class CloudSyncManager {
    public static final String PREFS = "misc_prefs";
    /** Keys of the sync's own bookkeeping, which stay on the device. */
    static final String KEY_PREFIX = "prefCloud";
    static final String KEY_STATE = "prefCloudSyncState";
    static final String KEY_TIME = "prefCloudSyncTime";
    static final String KEY_DEVICE = "prefCloudDeviceId";

    /** The sync state as the screens see it. */
    public static final MutableLiveData<String> syncState = new MutableLiveData<>();

    static final ExecutorService executor = Executors.newSingleThreadExecutor();
    static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private CloudSyncManager() {
    }

    /** What the cloud holds compared with this device, after sign-in. */
    public interface DeviceInfoCallback {
        void onFailed(Throwable e);

        /** The cloud has nothing of another device's: this device's data is uploaded. */
        void onSyncRequired();

        /** The cloud has another device's data sharing keys with this device's. */
        void onLoginWithIntersection();

        /** The cloud has another device's data sharing no key with this device's. */
        void onLoginWithoutIntersection();
    }

    /** The end of an upload or a download. */
    public interface SyncCallback {
        void onSyncSuccess(long time);

        void onSyncFailed(Throwable e);
    }

    /** Data of the type changed on this device: the cloud copy is brought up to date (DataSyncManager). */
    public static void requestSync(Context context, String type) {
        DataSyncManager.requestSync(context, type);
    }

    public static boolean isEnabled() {
        return !AppConfig.isLoginHidden();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getSyncState(Context context) {
        return prefs(context).getString(KEY_STATE, "NONE");
    }

    /** When the data was last synced, 0 if never. */
    public static long getLastSyncTime(Context context) {
        return prefs(context).getLong(KEY_TIME, 0L);
    }

    /** A sync time as the account panel shows it, or "" for never. */
    public static String formatSyncTime(long time) {
        return time <= 0 ? "" : java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.MEDIUM,
                java.text.DateFormat.SHORT).format(new java.util.Date(time));
    }

    public static void setSyncState(Context context, String state) {
        prefs(context).edit().putString(KEY_STATE, state).apply();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            syncState.setValue(state);
        } else {
            syncState.postValue(state);
        }
    }

    static String deviceId(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString(KEY_DEVICE, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_DEVICE, id).apply();
        }
        return id;
    }

    private static String uid() throws IOException {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) {
            throw new IOException("not signed in");
        }
        return user.getUid();
    }

    private static <T> T body(Response<ResultData<T>> response) throws IOException {
        ResultData<T> result = response.body();
        if (!response.isSuccessful() || result == null || result.getCode() != 0) {
            throw new IOException("server answered " + response.code());
        }
        return result.getData();
    }

    public static void checkDeviceInfo(Context context, DeviceInfoCallback callback) {
        final Context app = context.getApplicationContext();
        executor.execute(() -> {
            try {
                CloudDeviceInfo info = body(RequestManager.getService().getCloudDeviceInfo(uid(), deviceId(app)).execute());
                if (info == null || !info.getHasData() || deviceId(app).equals(info.getDevice())) {
                    mainHandler.post(callback::onSyncRequired);
                    return;
                }
                Set<String> shared = new HashSet<>(info.getKeys());
                shared.retainAll(localValues(app).keySet());
                mainHandler.post(shared.isEmpty() ? callback::onLoginWithoutIntersection : callback::onLoginWithIntersection);
            } catch (Exception e) {
                mainHandler.post(() -> callback.onFailed(e));
            }
        });
    }

    /** Uploads this device's data; the state becomes SYNCED, or FAILED. */
    public static void startSync(Context context, SyncCallback callback) {
        final Context app = context.getApplicationContext();
        executor.execute(() -> upload(app, callback));
    }

    /**
     * Takes the cloud's data onto this device, then uploads the result. With an intersection the
     * two are merged: string sets joined, the larger number kept, other values kept as this device
     * has them; without one the cloud's values are added.
     */
    public static void startLogin(Context context, SyncCallback callback, boolean localCloudIntersection) {
        final Context app = context.getApplicationContext();
        executor.execute(() -> {
            try {
                CloudData cloud = body(RequestManager.getService().downloadCloudData(uid()).execute());
                apply(app, cloud == null ? new HashMap<>() : cloud.getPrefs(), localCloudIntersection);
            } catch (Exception e) {
                failed(app, callback, e);
                return;
            }
            upload(app, callback);
        });
    }

    private static void upload(Context app, SyncCallback callback) {
        try {
            Long time = body(RequestManager.getService()
                    .uploadCloudData(uid(), deviceId(app), new CloudData(null, 0L, localValues(app))).execute());
            long syncTime = time == null ? System.currentTimeMillis() : time;
            prefs(app).edit().putLong(KEY_TIME, syncTime).apply();
            setSyncState(app, "SYNCED");
            if (callback != null) {
                mainHandler.post(() -> callback.onSyncSuccess(syncTime));
            }
        } catch (Exception e) {
            failed(app, callback, e);
        }
    }

    private static void failed(Context app, SyncCallback callback, Exception e) {
        LogUtils.log("CloudSyncManager", "sync failed: " + e);
        setSyncState(app, "FAILED");
        if (callback != null) {
            mainHandler.post(() -> callback.onSyncFailed(e));
        }
    }

    /** This device's synced preferences. */
    static Map<String, CloudValue> localValues(Context context) {
        Map<String, CloudValue> values = new HashMap<>();
        for (Map.Entry<String, ?> entry : prefs(context).getAll().entrySet()) {
            Object v = entry.getValue();
            if (entry.getKey().startsWith(KEY_PREFIX) || v == null) {
                continue;
            }
            if (v instanceof Set) {
                List<String> members = new ArrayList<>();
                for (Object member : (Set<?>) v) {
                    members.add(String.valueOf(member));
                }
                values.put(entry.getKey(), new CloudValue("set", null, members));
            } else {
                String type = v instanceof Boolean ? "boolean" : v instanceof Integer ? "int"
                        : v instanceof Long ? "long" : v instanceof Float ? "float" : "string";
                values.put(entry.getKey(), new CloudValue(type, String.valueOf(v), null));
            }
        }
        return values;
    }

    static void apply(Context context, Map<String, CloudValue> cloud, boolean merge) {
        SharedPreferences prefs = prefs(context);
        Map<String, ?> local = prefs.getAll();
        SharedPreferences.Editor editor = prefs.edit();
        List<String> applied = new ArrayList<>();
        for (Map.Entry<String, CloudValue> entry : cloud.entrySet()) {
            String key = entry.getKey();
            CloudValue value = entry.getValue();
            Object mine = local.get(key);
            if (key.startsWith(KEY_PREFIX) || value == null) {
                continue;
            }
            // PreferenceStore's copy of the key would hide the new value.
            applied.add(key);
            try {
                switch (value.getType()) {
                    case "set": {
                        Set<String> members = new HashSet<>(value.getSet() == null ? new ArrayList<>() : value.getSet());
                        if (merge && mine instanceof Set) {
                            for (Object member : (Set<?>) mine) {
                                members.add(String.valueOf(member));
                            }
                        }
                        editor.putStringSet(key, members);
                        break;
                    }
                    case "int": {
                        int v = Integer.parseInt(value.getValue());
                        editor.putInt(key, merge && mine instanceof Integer ? Math.max(v, (Integer) mine) : v);
                        break;
                    }
                    case "long": {
                        long v = Long.parseLong(value.getValue());
                        editor.putLong(key, merge && mine instanceof Long ? Math.max(v, (Long) mine) : v);
                        break;
                    }
                    case "float": {
                        float v = Float.parseFloat(value.getValue());
                        editor.putFloat(key, merge && mine instanceof Float ? Math.max(v, (Float) mine) : v);
                        break;
                    }
                    case "boolean":
                        if (!merge || mine == null) {
                            editor.putBoolean(key, Boolean.parseBoolean(value.getValue()));
                        }
                        break;
                    default:
                        if (!merge || mine == null) {
                            editor.putString(key, value.getValue());
                        }
                        break;
                }
            } catch (NumberFormatException e) {
                LogUtils.log("CloudSyncManager", "skipped " + key + ": " + e.getMessage());
            }
        }
        editor.commit();
        for (String key : applied) {
            PreferenceStore.evictCached(prefs, key);
        }
    }
}
