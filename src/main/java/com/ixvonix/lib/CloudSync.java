package com.ixvonix.lib;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Marks data of a type ("type_shared_preference": the app's preferences) as changed on this
 * device: with cloud sync on and a user signed in, this device's data is uploaded.
 */
public final class CloudSync {
    private CloudSync() {
    }

    public static void markDirty(Context context, String type) {
        if (!CloudSyncManager.isEnabled() || FirebaseAuth.getInstance().getCurrentUser() == null) {
            return;
        }
        LogUtils.log("CloudSync", "changed: " + type);
        CloudSyncManager.startSync(context, null);
    }
}
