/*
 * Routes the click by type to one of three draws. Each draw checks what is still locked and what
 * the player holds before paying, so a failed check changes nothing. The card draw works on
 * CardEventInfo's save data, the princess draw on PrincessEventInfo and the seven task views, and
 * the swim draw on the fragment's pending cards and a preference set of unlocked ids.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.activity.fragment.PrincessEventFragment;
import com.norsalix.art.activity.fragment.SwimEventFragment;
import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PrincessEventInfo;
import com.paint.by.numbers.coloring.book.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import kotlin.Pair;

/**
 * An event page's start button: pays one draw and unlocks a random still-locked task. 2 the card
 * event (its draw price in props, then the unlock dialog), 8 the princess event (300 hearts, then
 * the unlock dialog), 11 the swim event (300 shells, the won card shows unlocked). A start that
 * can't be paid, or with nothing left to unlock, does nothing.
 */
public final class StartClickListener implements View.OnClickListener {
    /** A draw in the princess and swim events costs this much. */
    private static final int DRAW_PRICE = 300;

    public final int type;
    public final Object target;
    public final Object extra;
    private final Random random = new Random();

    public StartClickListener(int type, Object target, Object extra) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 2:
                startCardDraw((CardEventActivity) target, (CardEventInfo) extra);
                break;
            case 8:
                startPrincessDraw((PrincessEventFragment) target);
                break;
            // Any type other than 2 or 8 goes to the swim draw, so target must then be a
            // SwimEventFragment and extra a FragmentActivity.
            default:
                startSwimDraw((SwimEventFragment) target, (FragmentActivity) extra);
                break;
        }
    }

    private void startCardDraw(CardEventActivity activity, CardEventInfo info) {
        CardEventInfo.SaveInfo save = info.getCardEventSaveInfo();
        // The locked ids are the event's tasks not yet in the save's unlocked list, kept in
        // resource order; if none are locked, the draw stops before charging.
        List<String> locked = new ArrayList<>();
        for (PaintingTaskBrief brief : info.getResList()) {
            if (!save.getUnlockedTaskIdList().contains(brief.getId())) {
                locked.add(brief.getId());
            }
        }
        if (locked.isEmpty()) {
            return;
        }
        // The price comes from the event info; for example, with a price of 50 and 120 props, 70
        // props remain and one task is unlocked.
        int price = info.getLotteryPropsNum();
        if (FeatureFlags.enableNewEventTab) {
            // The new event tab keeps props in "prefEventsPropsCount"; unlimited props cost nothing.
            if (!activity.isUnlimitedProps) {
                int props = PreferenceStore.getPrefs().getInt("prefEventsPropsCount", 0);
                if (props < price) {
                    return;
                }
                PreferenceStore.getPrefs().edit().putInt("prefEventsPropsCount", props - price).apply();
            }
        } else {
            // Without the new tab, the props live in the save data itself and are written back by
            // saveCardEventSaveInfo below.
            if (save.getItemCount() < price) {
                return;
            }
            save.setItemCount(save.getItemCount() - price);
        }
        // With three locked ids, nextInt(3) gives 0, 1 or 2, so each locked task is equally
        // likely.
        String taskId = locked.get(random.nextInt(locked.size()));
        save.getUnlockedTaskIdList().add(taskId);
        info.saveCardEventSaveInfo();
        activity.bindTasks(info.getResList());
        activity.refreshButtons();
        // Back stays blocked until the unlock dialog is dismissed.
        activity.blockBack = true;
        activity.showUnlockDialog(taskId);
    }

    private void startPrincessDraw(PrincessEventFragment fragment) {
        PrincessEventInfo info = PrincessEventInfo.Companion.getPrincessEventInfo();
        // Both checks come before any change: fewer than 300 hearts, or every task already
        // unlocked, leaves the event as it is.
        if (info.getHeartCount() < DRAW_PRICE || info.isAllUnlocked()) {
            return;
        }
        List<String> locked = new ArrayList<>();
        // The candidates come from the seven views on screen, not from the event's full list, so
        // only tasks with a bound brief can be drawn.
        for (int i = 0; i < 7; i++) {
            com.norsalix.art.view.PrincessEventTaskView view = fragment.getPrincessTaskView(i);
            PaintingTaskBrief brief = view != null ? view.getTaskBrief() : null;
            if (brief != null && !info.getUnlockedTaskIdList().contains(brief.getId())) {
                locked.add(brief.getId());
            }
        }
        if (locked.isEmpty()) {
            return;
        }
        String taskId = locked.get(random.nextInt(locked.size()));
        // The heart cost, the unlocked id and the save are applied together after the pick; for
        // example, 450 hearts leave 150 after one draw.
        info.setHeartCount(info.getHeartCount() - DRAW_PRICE);
        info.getUnlockedTaskIdList().add(taskId);
        info.save();
        for (int i = 0; i < 7; i++) {
            com.norsalix.art.view.PrincessEventTaskView view = fragment.getPrincessTaskView(i);
            PaintingTaskBrief brief = view != null ? view.getTaskBrief() : null;
            if (brief != null && brief.getId().equals(taskId)) {
                view.setLock(false);
            }
        }
        fragment.updateButtons();
        fragment.showUnlockDialog(taskId);
    }

    private void startSwimDraw(SwimEventFragment fragment, Context context) {
        // The count read here is the one ShellCountObserver stores through setShellCount.
        if (fragment.getShellCount() < DRAW_PRICE) {
            return;
        }
        List<Pair<PaintingTaskBrief, View>> pending = fragment.getPendingCards();
        Pair<PaintingTaskBrief, View> won;
        // The list is locked while it is checked and a card is removed, so the check and the
        // removal happen as one step for any code that locks the same list.
        synchronized (pending) {
            if (pending.isEmpty()) {
                return;
            }
            won = pending.remove(random.nextInt(pending.size()));
        }
        // The stored set is copied into a new HashSet before the won id is added, and the whole
        // set is then written back under the same key.
        Set<String> unlocked = new HashSet<>(PreferenceStore.getStringSet(context, "prefSwimTaskUnlockIdSet"));
        unlocked.add(won.getFirst().getId());
        PreferenceStore.putStringSet(context, "prefSwimTaskUnlockIdSet", unlocked);
        // Shells are paid only after the unlock is stored, with 300 taken through the swim view
        // model.
        fragment.swimViewModel.consumeShells(DRAW_PRICE);
        View card = won.getSecond();
        card.findViewById(R.id.iv_lock).setVisibility(View.GONE);
        card.findViewById(R.id.iv_border).setVisibility(View.VISIBLE);
        // Locked cards are disabled; the won card now opens its task.
        card.setEnabled(true);
    }
}
