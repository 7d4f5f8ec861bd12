package com.ixvonix.lib;

import android.widget.Toast;

import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.activity.fragment.DiamondConfirmDialog;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.book.R;

/**
 * The module screen's diamond confirm: spends the price, unlocks the picture and opens it; when
 * the diamonds are gone by then, a toast says so.
 */
public final class DiamondConfirmListener implements DiamondConfirmDialog.Listener {
    public final ModuleDetailActivity activity;
    public final int price;
    public final PaintingTaskBrief task;

    public DiamondConfirmListener(ModuleDetailActivity activity, int price, PaintingTaskBrief task) {
        this.activity = activity;
        this.price = price;
        this.task = task;
    }

    @Override
    public void onConfirm() {
        DiamondViewModel wallet = activity.getDiamondViewModel();
        if (wallet == null || !wallet.consume(price)) {
            ToastUtils.makeText(activity, R.string.diamond_insufficient, Toast.LENGTH_LONG).show();
            return;
        }
        TaskUnlockRepository.unlockTask(task.getId(), "diamond");
        activity.openTask(task, true);
    }
}
