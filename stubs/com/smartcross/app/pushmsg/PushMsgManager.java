// Stand-in for the smartcross push-message SDK's PushMsgManager (not a public artifact). The
// developer screen hands it actions such as "action_reg_msg" with a push message's JSON in the
// bundle; there is no push service here, so each action and its extras are logged.
package com.smartcross.app.pushmsg;

import android.os.Bundle;
import android.util.Log;

public final class PushMsgManager {
    private static final String TAG = "PushMsgManager";

    private PushMsgManager() {
    }

    public static void onAction(String action, Bundle extras) {
        StringBuilder text = new StringBuilder("onAction ").append(action);
        if (extras != null) {
            for (String key : extras.keySet()) {
                text.append("\n  ").append(key).append(" = ").append(extras.get(key));
            }
        }
        Log.d(TAG, text.toString());
    }
}
