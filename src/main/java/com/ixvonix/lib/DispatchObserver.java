package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.fragment.EasterFragment;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.EasterTaskView;

import java.util.List;

/**
 * The Easter event's tasks (branch 11): the first seven go to its seven task views in order (the
 * three pictures, the three wallpapers, the greeting card), each view tapped through the page's
 * task click listener, and their locks follow the rewards redeemed.
 */
public final class DispatchObserver implements Observer<List<PaintingTaskBrief>> {
    public final EasterFragment fragment;
    public final int what;

    public DispatchObserver(EasterFragment fragment, int what) {
        this.fragment = fragment;
        this.what = what;
    }

    @Override
    public void onChanged(List<PaintingTaskBrief> tasks) {
        if (tasks == null || fragment.getView() == null) {
            return;
        }
        for (int i = 0; i < 7; i++) {
            EasterTaskView view = fragment.getEasterTaskView(i);
            if (view != null) {
                view.setTask(i < tasks.size() ? tasks.get(i) : null);
                view.setOnClickListener(fragment.refreshRunnable);
            }
        }
        fragment.updateRedeemState();
    }
}
