package com.ixvonix.lib;

import android.app.Activity;
import android.view.View;

import com.norsalix.art.activity.CropActivity;
import com.norsalix.art.activity.fragment.UgcPreviewDialogFragment;

/**
 * The cancel controls: what picks the branch, the target is cast to that branch's screen.
 * 6: the crop screen ends without a crop; 22: the user-picture preview closes.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final Object target;
    public final int what;

    public CancelClickListener(Object target, int what) {
        this.target = target;
        this.what = what;
    }

    @Override
    public void onClick(View v) {
        switch (what) {
            case 6: {
                CropActivity activity = (CropActivity) target;
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
                break;
            }
            case 22:
            default: {
                UgcPreviewDialogFragment fragment = (UgcPreviewDialogFragment) target;
                fragment.trackButtonClick("close");
                fragment.dismissAllowingStateLoss();
                break;
            }
        }
    }
}
