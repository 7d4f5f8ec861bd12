package com.ixvonix.lib;

import android.app.Activity;
import android.view.View;

/** The back button of a screen: type 19 (the theme screen) closes the screen. */
public final class BackClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int type;

    public BackClickListener(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 19:
                activity.finish();
                break;
        }
    }
}
