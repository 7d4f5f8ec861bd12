package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.FuriousRacingEventFragment;

/** A screen's button; the number picks what a click does. 27: the furious racing event's colour button. */
public final class ClickAction implements View.OnClickListener {
    public final Object target;
    public final int what;

    public ClickAction(Object target, int what) {
        this.target = target;
        this.what = what;
    }

    @Override
    public void onClick(View view) {
        switch (what) {
            case 27:
                ((FuriousRacingEventFragment) target).onColorButtonClick();
                break;
        }
    }
}
