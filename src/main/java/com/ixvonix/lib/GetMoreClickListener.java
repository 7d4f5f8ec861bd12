/*
 * Turns a tap on an event page's "get more" button into a reward for that event, with the branch
 * chosen by type. The type also decides what target and extra must hold, because each branch casts
 * them. The card and swim branches show a rewarded ad and store the reward from its callback. The
 * card branch then refreshes the activity's buttons. The last branch shows no ad and only opens
 * dialogs.
 */
package com.ixvonix.lib;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.activity.fragment.PrincessEventFragment;
import com.norsalix.art.activity.fragment.PrincessEventGuideDialog;
import com.norsalix.art.activity.fragment.PrincessEventVideoDialog;
import com.norsalix.art.activity.fragment.SwimEventFragment;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.CardEventInfo;
import com.paint.by.numbers.coloring.book.R;

/**
 * An event page's "get more" button. 1 the card event plays its reward video ("card_event", loaded
 * ahead by the page) that gives the event's ad props (its "x" count); 13 the swim event plays the
 * video its page loaded ahead, which gives its shells; 14 the princess event shows its guide,
 * whose "go" opens the hearts video dialog.
 */
public final class GetMoreClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 1 and 13 each have their own branch, and every other value goes
     * to the princess branch.
     */
    public final int type;
    /**
     * The page the button belongs to: a CardEventActivity for type 1, a SwimEventFragment for 13,
     * and a PrincessEventFragment otherwise.
     */
    public final Object target;
    /**
     * A CardEventInfo for type 1 or a FragmentActivity for type 13; the princess branch does not
     * read it.
     */
    public final Object extra;

    public GetMoreClickListener(int type, Object target, Object extra) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 1: {
                // A target or extra of the wrong class for this type throws ClassCastException
                // here, on the tap.
                CardEventActivity activity = (CardEventActivity) target;
                CardEventInfo info = (CardEventInfo) extra;
                AdManager.showAd(activity, "card_event", null, new AdManager.Listener() {
                    @Override
                    public void onRewarded(int amount, @Nullable String rewardType) {
                        // The amount the ad reports is not used here, so the grant is always the
                        // event's configured props count.
                        int props = info.getAdFreePropsNum();
                        if (FeatureFlags.enableNewEventTab) {
                            // Read, add, write: with 4 stored and props of 2, the stored count
                            // becomes 6; a missing key counts as 0.
                            int count = PreferenceStore.getPrefs().getInt("prefEventsPropsCount", 0);
                            PreferenceStore.getPrefs().edit().putInt("prefEventsPropsCount", count + props).apply();
                        } else {
                            // The save object is changed in place and then written through info,
                            // so the two calls must stay in this order.
                            CardEventInfo.SaveInfo save = info.getCardEventSaveInfo();
                            save.setItemCount(save.getItemCount() + props);
                            info.saveCardEventSaveInfo();
                        }
                        // Runs after either store, so the buttons show the new count.
                        activity.refreshButtons();
                    }

                    @Override
                    public void onAdFailed(@Nullable String error) {
                        Toast.makeText(activity, R.string.toast_message_reward_fail, Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            }
            case 13: {
                SwimEventFragment fragment = (SwimEventFragment) target;
                // The ad object belongs to the fragment and is shown over the activity passed as
                // extra.
                fragment.getRewardedAd().showAd((FragmentActivity) extra, new RewardedAdHelper.Listener() {
                    @Override
                    public void onRewarded(int amount, @Nullable String rewardType) {
                        // Unlike the card branch, this grant uses the amount the ad reports.
                        fragment.swimViewModel.addShells(amount);
                    }

                    @Override
                    public void onAdLoadFailed(@Nullable String error) {
                        Toast.makeText(fragment.requireContext(), R.string.toast_message_reward_fail, Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            }
            default: {
                PrincessEventFragment fragment = (PrincessEventFragment) target;
                PrincessEventGuideDialog guide = new PrincessEventGuideDialog();
                // Both dialogs go on the fragment's child manager; the video dialog is only
                // created once the guide calls its listener.
                guide.listener = () -> new PrincessEventVideoDialog().show(fragment.getChildFragmentManager(), "princess_event_video");
                guide.show(fragment.getChildFragmentManager(), "princess_event_guide");
                break;
            }
        }
    }
}
