package com.ixvonix.lib;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.paint.by.numbers.coloring.book.R;

/**
 * The cloud sync as the user-picture screens drive it (CloudSyncManager does the work): after
 * sign-in the device check tells whether the sync may go ahead or the user must choose between
 * the cloud's data and this device's.
 */
public final class SyncManager {
    private SyncManager() {
    }

    public interface DeviceCheckListener {
        void onCheckFailed(Throwable e);

        /** Nothing of another device's in the cloud: this device's data is uploaded. */
        void onSyncAllowed();

        /** The cloud and this device hold values for the same keys: the user must choose. */
        void onChoiceRequired();

        /** The cloud holds another device's data that can be added to this device's. */
        void onChoiceOptional();
    }

    /** The user's answer to the sync choice. */
    public interface SyncChoiceListener {
        void onUseCloudData();

        void onUseDeviceData();

        void onCancel();
    }

    public static void setSyncState(Context context, String state) {
        CloudSyncManager.setSyncState(context, state);
    }

    public static void checkDeviceInfo(Context context, DeviceCheckListener listener) {
        CloudSyncManager.checkDeviceInfo(context, new CloudSyncManager.DeviceInfoCallback() {
            @Override
            public void onFailed(Throwable e) {
                listener.onCheckFailed(e);
            }

            @Override
            public void onSyncRequired() {
                listener.onSyncAllowed();
            }

            @Override
            public void onLoginWithIntersection() {
                listener.onChoiceRequired();
            }

            @Override
            public void onLoginWithoutIntersection() {
                listener.onChoiceOptional();
            }
        });
    }

    public static void startSync(Context context, CloudSyncManager.SyncCallback callback) {
        CloudSyncManager.startSync(context, callback);
    }

    /**
     * Asks whether to take the cloud's data or keep this device's. A required choice can't be put
     * off; an optional one also offers "later", which leaves the data unsynced.
     */
    public static void showSyncChoice(FragmentActivity activity, SyncChoiceListener listener, boolean required) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.sync_choice_title)
                .setMessage(required ? R.string.sync_choice_required : R.string.sync_choice_optional)
                .setCancelable(!required)
                .setPositiveButton(R.string.sync_choice_cloud, (dialog, which) -> listener.onUseCloudData())
                .setNegativeButton(R.string.sync_choice_device, (dialog, which) -> listener.onUseDeviceData());
        if (!required) {
            builder.setNeutralButton(R.string.sync_choice_later, (dialog, which) -> listener.onCancel())
                    .setOnCancelListener(dialog -> listener.onCancel());
        }
        builder.show();
    }

    /** Data of the given type changed on this device: a signed-in user's copy is brought up to date. */
    public static void notifyChanged(Context context, String type) {
        if (CloudSyncManager.isEnabled() && FirebaseAuth.getInstance().getCurrentUser() != null) {
            LogUtils.log("SyncManager", "changed: " + type);
            CloudSyncManager.startSync(context, null);
        }
    }
}
