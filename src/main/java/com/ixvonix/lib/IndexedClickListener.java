/*
 * Each branch casts target to its own screen type, so target and what must match or the tap throws
 * ClassCastException; every what other than 0 and 1 takes the event branch.
 */
package com.ixvonix.lib;

import android.view.View;
import android.view.ViewGroup;

import com.norsalix.art.activity.CropActivity;
import com.norsalix.art.activity.fragment.CropConfirmDialog;
import com.norsalix.art.activity.fragment.EventFragment;
import com.yalantis.ucrop.view.widget.AspectRatioTextView;

/**
 * 0: the crop screen's upload button asks to confirm the crop; 1: a crop ratio option becomes the
 * crop's ratio (the only one selected); 2: the event tab's "more" of the theme events scrolls to
 * their row.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final Object target;
    public final int what;

    public IndexedClickListener(Object target, int what) {
        this.target = target;
        this.what = what;
    }

    @Override
    public void onClick(View v) {
        switch (what) {
            case 0: {
                CropActivity activity = (CropActivity) target;
                CropConfirmDialog dialog = new CropConfirmDialog();
                // The dialog answers through a listener bound to this activity.
                dialog.listener = new CropActivity.ConfirmListener(activity);
                dialog.show(activity.getSupportFragmentManager(), "crop_confirm");
                break;
            }
            case 1: {
                CropActivity activity = (CropActivity) target;
                AspectRatioTextView ratioView = (AspectRatioTextView) ((ViewGroup) v).getChildAt(0);
                // The ratio comes from the option's first child, with v.isSelected() read before
                // the loop below updates selection, so the child knows whether this option was
                // already chosen.
                activity.gestureCropImageView.setTargetAspectRatio(ratioView.getAspectRatio(v.isSelected()));
                // Re-fits the image to cover the crop frame under the new ratio.
                activity.gestureCropImageView.setImageToWrapCropBounds();
                for (ViewGroup option : activity.getAspectRatioViews()) {
                    option.setSelected(option == v);
                }
                break;
            }
            default: {
                EventFragment fragment = (EventFragment) target;
                // Scrolls vertically only, to the container's top edge.
                fragment.scrollView.smoothScrollTo(0, fragment.clThemeEventContainer.getTop());
                break;
            }
        }
    }
}
