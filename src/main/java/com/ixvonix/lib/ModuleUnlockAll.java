/*
 * Spends diamonds to unlock a module screen's locked, priced pictures in one go. unlockAll first
 * checks the DiamondViewModel balance. If the balance is short, it may open the store and always
 * shows a toast. If the balance is enough, it shows a confirm dialog. Only on confirm does it
 * spend the price and unlock each priced task that is not already in the screen's unlocked list.
 */
package com.ixvonix.lib;

import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.activity.fragment.DialogLauncher;
import com.norsalix.art.activity.fragment.DiamondConfirmDialog;
import com.norsalix.art.activity.fragment.PromotionStoreDialog;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.paint.by.numbers.coloring.book.R;

import java.util.List;

import kotlin.Pair;

/**
 * Unlocks every priced, still locked picture of a module screen for one sum of diamonds, after the
 * user confirms it. Without enough diamonds the store opens (when diamonds are sold) and a toast
 * says so.
 */
final class ModuleUnlockAll {
    private ModuleUnlockAll() {
    }

    static void unlockAll(ModuleDetailActivity activity, int price) {
        DiamondViewModel wallet = activity.getDiamondViewModel();
        // A zero or negative price does nothing: no dialog and no toast.
        if (price <= 0) {
            return;
        }
        // A missing wallet counts as not having enough diamonds.
        if (wallet == null || !wallet.hasEnough(price)) {
            if (PromotionStoreDialog.Companion.isIabDiamondEnabled(activity)) {
                FragmentManager fm = activity.getSupportFragmentManager();
                DialogLauncher.showStoreDialog(fm, "this.supportFragmentManager", "purchase", fm, "promotion_store_dialog");
            }
            ToastUtils.makeText(activity, R.string.diamond_insufficient, Toast.LENGTH_LONG).show();
            return;
        }
        DiamondConfirmDialog dialog = DiamondConfirmDialog.newInstance(price);
        dialog.listener = () -> {
            // consume can still fail at confirm time; then the toast shows and nothing is
            // unlocked.
            if (!wallet.consume(price)) {
                ToastUtils.makeText(activity, R.string.diamond_insufficient, Toast.LENGTH_LONG).show();
                return;
            }
            List<UnlockTaskInfo> unlocked = activity.getUnlockTasks();
            // Each priced task is checked by a linear scan of the unlocked list. For example, with
            // prices for a, b and c and only a unlocked, b and c are unlocked, each with the
            // source "diamond".
            for (Pair<String, Integer> taskPrice : activity.getTaskPrices()) {
                boolean isUnlocked = false;
                for (UnlockTaskInfo info : unlocked) {
                    isUnlocked |= info.taskId.equals(taskPrice.getFirst());
                }
                if (!isUnlocked) {
                    TaskUnlockRepository.unlockTask(taskPrice.getFirst(), "diamond");
                }
            }
        };
        dialog.show(activity.getSupportFragmentManager(), "diamond_confirm");
    }
}
