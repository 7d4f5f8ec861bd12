package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.ad.AdManager;
import com.norsalix.art.activity.fragment.PromotionStoreDialog;
import com.paint.by.numbers.coloring.book.R;

/**
 * The promotion store's special items: 0 the video item plays a rewarded video for diamonds (its
 * loading indicator shows while the video is asked for; a video that can't be had is told to the
 * player), 1 the 600-diamond and 20-hint pack is bought like the other packs.
 */
public final class StoreItemClickListener implements View.OnClickListener {
    /** The diamonds one watched video brings (the item advertises this count). */
    public static final int AD_DIAMONDS = 10;
    /** The store's video place. */
    private static final String PLACE = "diamond_store";

    public final PromotionStoreDialog dialog;
    public final int type;

    public StoreItemClickListener(PromotionStoreDialog dialog, int type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (type != 0) {
            PromotionStorePacks.buy(dialog, "4.99usd_600diamonds_20hints", "4.99");
            return;
        }
        final FragmentActivity activity = dialog.getActivity();
        if (activity == null) {
            return;
        }
        dialog.pbAdLoading.setVisibility(View.VISIBLE);
        dialog.ivAdDiamondVideo.setVisibility(View.GONE);
        Analytics.tracker.logEvent(BundleFactory.of("btn", "video"), dialog.getEventPrefix() + "_onClick");
        final AdManager.Listener video = new AdManager.Listener() {
            @Override
            public void onRewarded(int amount, String type) {
                dialog.storeViewModel.addDiamonds(AD_DIAMONDS);
            }

            @Override
            public void onAdClosed() {
                PromotionStoreDialog.hideAdLoading(dialog);
            }

            @Override
            public void onAdFailed(String error) {
                PromotionStoreDialog.hideAdLoading(dialog);
                ToastHelper.makeText(activity, R.string.toast_message_reward_fail, 0).show();
            }
        };
        if (AdManager.isAdReady(PLACE)) {
            AdManager.showAd(activity, PLACE, null, video);
            return;
        }
        // No video in yet: it is asked for and played as soon as it arrives while the store is open.
        AdManager.loadAd(AdManager.INSTANCE, activity, PLACE, new AdManager.Listener() {
            @Override
            public void onAdLoaded() {
                if (dialog.isResumed()) {
                    AdManager.showAd(activity, PLACE, null, video);
                } else {
                    PromotionStoreDialog.hideAdLoading(dialog);
                }
            }

            @Override
            public void onAdFailed(String error) {
                video.onAdFailed(error);
            }
        });
    }
}
