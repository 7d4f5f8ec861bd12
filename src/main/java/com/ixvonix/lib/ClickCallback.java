package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import com.norsalix.art.activity.fragment.FuriousRacingEventFragment;

import androidx.annotation.NonNull;

import com.norsalix.art.activity.fragment.DiscoverFragment;
import com.norsalix.art.activity.fragment.LuckyFlopDialogFragment;
import com.norsalix.art.model.PaintingTaskBrief;

import kotlin.Unit;

/**
 * One click listener for several screens; the action number picks what a click does.
 * 9: a tap on a Discover card (adapter, fragment). On the lucky-flop grid a card not flipped yet
 * plays the flop (LuckyFlopDialogFragment over the fragment); a flipped card, like an exhibition
 * card, opens its task (an exhibition tap is logged), and a lucky-flop row is redrawn when the tab
 * comes back.
 * 24: a tap on the furious racing event's post preview opens the poster task like its colour button.
 */
public final class ClickCallback implements BaseTaskAdapter.OnItemClickListener, View.OnClickListener {
    private final int action;
    private final Object target;
    private final BaseTaskAdapter<?> adapter;

    public ClickCallback(int action, BaseTaskAdapter<?> adapter, DiscoverFragment fragment) {
        this.action = action;
        this.adapter = adapter;
        this.target = fragment;
    }

    public ClickCallback(Object target, int action) {
        this.action = action;
        this.adapter = null;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (action == 24) {
            FuriousRacingEventFragment fragment = (FuriousRacingEventFragment) target;
            if (fragment.currentBrief != null) {
                fragment.onTaskClick(fragment.currentBrief);
            }
        }
    }

    @Override
    public void onItemClick(@NonNull View view, int position) {
        if (action == 9) {
            onDiscoverCardClick((DiscoverFragment) target, position);
        }
    }

    private void onDiscoverCardClick(DiscoverFragment fragment, int position) {
        if (fragment.binding == null) {
            return;
        }
        if (adapter instanceof LuckyFlopAdapter) {
            PaintingTaskBrief task = ((LuckyFlopAdapter) adapter).getItem(position);
            if (!task.isFlipped()) {
                fragment.currentTask = task;
                LuckyFlopDialogFragment dialog = new LuckyFlopDialogFragment();
                Bundle arguments = new Bundle();
                arguments.putSerializable("taskInfo", task);
                dialog.setArguments(arguments);
                dialog.show(fragment.getChildFragmentManager(), "lucky_flop");
            } else {
                fragment.onTaskClick(task, "discover_lucky_flop", fragment.binding.loading, () -> {
                    fragment.pendingRefreshPosition = position;
                    return Unit.INSTANCE;
                });
            }
        } else {
            PaintingTaskBrief task = ((ExhibitionAdapter) adapter).getItem(position).getTaskInfo();
            fragment.onTaskClick(task, "discover_exhibition", fragment.binding.loading, () -> {
                Bundle bundle = new Bundle();
                bundle.putString("taskId", task.getId());
                Analytics.tracker.logEvent(bundle, "Discover_Exhibition_onClick");
                return Unit.INSTANCE;
            });
        }
    }
}
