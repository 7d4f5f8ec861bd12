package com.ixvonix.lib;

import android.widget.Toast;

import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.activity.fragment.DiamondConfirmDialog;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.book.R;

/**
 * The theme screen's diamond confirm: spends the price, unlocks the picture and opens it; when
 * the diamonds are gone by then, a toast says so.
 */
public final class DiamondUnlockConfirmListener implements DiamondConfirmDialog.Listener {
    public final ThemeDetailActivity activity;
    public final int price;
    public final PaintingTaskBrief task;

    public DiamondUnlockConfirmListener(ThemeDetailActivity activity, int price, PaintingTaskBrief task) {
        this.activity = activity;
        this.price = price;
        this.task = task;
    }

    @Override
    public void onConfirm() {
        DiamondViewModel wallet = activity.diamondWallet;
        if (wallet == null || !wallet.consume(price)) {
            ToastHelper.makeText(activity, R.string.diamond_insufficient, Toast.LENGTH_LONG).show();
            return;
        }
        TaskUnlockRepository.unlockTask(task.getId(), "diamond");
        activity.openTaskDetail(task, true);
    }
}
