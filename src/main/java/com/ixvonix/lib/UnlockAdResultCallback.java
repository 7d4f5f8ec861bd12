package com.ixvonix.lib;

import android.content.Context;
import android.view.View;

import com.norsalix.art.activity.fragment.SwimEventFragment;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.book.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Pair;

/**
 * The swim event's unlock video: once it rewards, the card's picture is unlocked as a draw would
 * unlock it (recorded in "prefSwimTaskUnlockIdSet", its card shown open and tappable).
 */
public final class UnlockAdResultCallback extends RewardedAdHelper.Listener {
    public final SwimEventFragment fragment;
    public final PaintingTaskBrief task;

    public UnlockAdResultCallback(SwimEventFragment fragment, PaintingTaskBrief task) {
        this.fragment = fragment;
        this.task = task;
    }

    @Override
    public void onRewarded(int amount, String type) {
        // A null context means nothing is recorded and no card changes.
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        // The stored set is copied into a new HashSet before the add, so the set read from the
        // store is not altered; an id already present leaves it unchanged.
        Set<String> unlocked = new HashSet<>(PreferenceStore.getStringSet(context, "prefSwimTaskUnlockIdSet"));
        unlocked.add(task.getId());
        PreferenceStore.putStringSet(context, "prefSwimTaskUnlockIdSet", unlocked);
        List<Pair<PaintingTaskBrief, View>> pending = fragment.getPendingCards();
        // The pending list is locked while it is searched and changed, so other code synchronizing
        // on the same list never sees it half-updated.
        synchronized (pending) {
            for (int i = 0; i < pending.size(); i++) {
                if (pending.get(i).getFirst().getId().equals(task.getId())) {
                    // Only the first card with this id is taken out; the loop stops right after,
                    // so removing by index does not skip an entry. With no match, the list is left
                    // as it was.
                    View card = pending.remove(i).getSecond();
                    card.findViewById(R.id.iv_lock).setVisibility(View.GONE);
                    card.findViewById(R.id.iv_border).setVisibility(View.VISIBLE);
                    card.setEnabled(true);
                    break;
                }
            }
        }
    }
}
