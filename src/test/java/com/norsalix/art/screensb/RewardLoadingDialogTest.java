package com.norsalix.art.screensb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvonix.lib.AdManager;
import com.ixvonix.lib.TypefaceLoader;
import com.norsalix.art.activity.fragment.RewardLoadingDialog;
import com.norsalix.art.view.DaveauItalicTextView;
import com.paint.by.numbers.coloring.book.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * J25: the reward-loading dialog waits for the video, the watch button plays it, and the reward is
 * granted when it closes; a video that never loads ends the wait with a message.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardLoadingDialogTest {
    @After
    public void dropSharedViewModelFactory() throws Exception {
        ViewModelFactoryReset.reset();
    }


    /** A host that loads and plays the rewarded video through AdManager, as the unlocking screens do. */
    static final class Host implements RewardLoadingDialog.RewardLoadingListener {
        final AppCompatActivity activity;
        final boolean loadFails;
        boolean loaded;
        int granted;

        Host(AppCompatActivity activity, boolean loadFails) {
            this.activity = activity;
            this.loadFails = loadFails;
        }

        @Override public boolean isAdAvailable(boolean isAdditional) { return loaded; }
        @Override public boolean isAdLoaded() { return false; }
        @Override public void preloadAd(boolean isAdditional) {
            if (loadFails) return;
            AdManager.loadAd(activity, new AdManager.AdCallback() {
                @Override public void onAdLoaded(Object ad) { loaded = true; }
            });
        }
        @Override public void onAdRewarded(boolean isAdditional) {
            AdManager.showAd(activity, new AdManager.AdCallback() {
                boolean rewarded;
                @Override public void onUserEarnedReward(int amount, String type) { rewarded = true; }
                @Override public void onAdClosed() { if (rewarded) granted++; }
            });
        }
        @Override public void onAdClosed() {}
        @Override public void onLoadingStarted() {}
        @Override public void onLoadingFinished() {}
        @Override public void onRemoveAdPurchased() {}
    }

    private RewardLoadingDialog show(Host host) {
        RewardLoadingDialog dialog = RewardLoadingDialog.Companion.newInstance("unlock_pics");
        dialog.setListener(host);
        dialog.show(host.activity.getSupportFragmentManager(), "watch_ad_to_unlock");
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void watchingTheLoadedVideoGrantsTheReward() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = controller.get();
        Host host = new Host(activity, false);
        RewardLoadingDialog dialog = show(host);
        View watch = dialog.requireView().findViewById(R.id.cl_watch_ad);
        // J31: the dialog's title is the italic text view, in the shipped italic font.
        assertTrue(dialog.getTitleText() instanceof DaveauItalicTextView);
        assertSame(TypefaceLoader.Companion.load(activity, "daveau_italic.otf"), dialog.getTitleText().getTypeface());
        assertTrue(host.loaded);
        assertTrue(watch.isEnabled());
        assertEquals(View.VISIBLE, dialog.ivLoadingDone.getVisibility());

        watch.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, host.granted);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("watch_ad_to_unlock"));
        controller.destroy();
    }

    @Test
    public void aVideoThatNeverLoadsEndsTheWaitWithAMessage() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = controller.get();
        Host host = new Host(activity, true);
        RewardLoadingDialog dialog = show(host);
        assertEquals(activity.getString(R.string.toast_message_unlock_fail_try_again), ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("watch_ad_to_unlock"));
        assertEquals(0, host.granted);
        controller.destroy();
    }
}
