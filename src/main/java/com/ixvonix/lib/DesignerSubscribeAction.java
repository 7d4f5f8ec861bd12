package com.ixvonix.lib;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.norsalix.art.view.SubscribeDesignerButton;

import java.util.HashSet;

/**
 * The end of a designer subscription (ClickHandler 25): with the push token the subscription
 * stands; without one it is taken back (the id leaves "prefSubscribeDesignerIdSet") and the button
 * shows the designer unsubscribed again.
 */
public final class DesignerSubscribeAction {
    private static final String TAG = "DesignerSubscribe";

    public final SubscribeDesignerButton button;
    public final String designerId;

    public DesignerSubscribeAction(SubscribeDesignerButton button, String designerId) {
        this.button = button;
        this.designerId = designerId;
    }

    public void onTokenResult(Task<String> task) {
        if (task.isSuccessful() && task.getResult() != null) {
            Log.d(TAG, "subscribed to designer " + designerId);
            return;
        }
        Log.w(TAG, "subscribing to designer " + designerId + " failed", task.getException());
        Context context = button.getContext();
        HashSet<String> ids = PrefUtils.getStringSet(context, "prefSubscribeDesignerIdSet");
        if (ids.remove(designerId)) {
            PrefUtils.putStringSet(context, "prefSubscribeDesignerIdSet", ids);
        }
        button.updateView();
    }
}
