package com.ixvonix.lib;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Hands a finished push-token task to the designer subscription it was asked for.
 */
public final class OnCompleteListenerAdapter implements OnCompleteListener<String> {
    public final DesignerSubscribeAction action;

    public OnCompleteListenerAdapter(DesignerSubscribeAction action) {
        this.action = action;
    }

    @Override
    public void onComplete(@NonNull Task<String> task) {
        action.onTokenResult(task);
    }
}
