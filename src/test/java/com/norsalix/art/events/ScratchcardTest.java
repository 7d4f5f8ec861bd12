/*
 * Drives the developer screen's scratch-card test entry under Robolectric, using a remote-config
 * default set that declares a scratch-card event started an hour ago. It then scratches the first
 * slot found in the dialog that opens and claims that slot's ad-ticket reward. The test stores a
 * shared preference so the next reward is of type 2, and walks the latest dialog's view tree with
 * findSlot. It ends the GIF's single loop by reflection, because no frames are drawn. The @After
 * hook restores the config defaults and resets the view-model factory, so later tests start from
 * the same state.
 */
package com.norsalix.art.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.norsalix.art.AppTestHelper;
import com.norsalix.art.ViewModelFactoryReset;
import com.norsalix.art.activity.DeveloperActivity;
import com.norsalix.art.model.ScratchcardInfo;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.norsalix.art.view.ScratchcardScratchAreaView;
import com.paint.by.numbers.coloring.book.R;

import java.lang.reflect.Method;
import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The scratchcard of a running scratch-card event (long press on the developer screen's
 * scratchcard entry): scratching a slot plays the scratch animation and reveals its reward.
 */
@RunWith(RobolectricTestRunner.class)
public class ScratchcardTest {
    @After
    public void restore() throws Exception {
        // Reinstalls the manager's own defaults, undoing the event config this test pushed;
        // without this, later tests could still see a running scratch-card event.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(FirebaseRemoteConfigManager.Companion.getInstance().defaults);
        ViewModelFactoryReset.reset();
    }

    @Test
    public void scratchingASlotRevealsItsReward() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Start time in epoch seconds, one hour back (for example 10,000 − 3,600 = 6,400), so the
        // event is already running when the activity reads the config.
        long start = System.currentTimeMillis() / 1000 - 3600;
        // Copies every default and overrides only the two keys below, so all other config values
        // keep their defaults.
        HashMap<String, Object> config = new HashMap<>(FirebaseRemoteConfigManager.Companion.getInstance().defaults);
        config.put("events", "[{\"id\":\"sc1\",\"kind\":\"scratch_card\",\"start\":\"" + start + "\"}]");
        config.put("scratch_card", "[{\"image\":\"tile.png\"}]");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);
        // The next scratch reveals an ad ticket (reward type 2).
        context.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit().putInt("prefScratchcardNextType", 2).commit();

        DeveloperActivity activity = Robolectric.buildActivity(DeveloperActivity.class,
                new Intent(context, DeveloperActivity.class)).setup().get();
        activity.findViewById(R.id.tv_test_scratchcard_event).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The slot is searched for rather than looked up by id; findSlot returns the first scratch
        // area in depth-first order.
        ScratchcardScratchAreaView slot = findSlot(dialog.getWindow().getDecorView());
        assertEquals(View.VISIBLE, slot.notScratchedLayout.getVisibility());

        slot.findViewById(R.id.tv_not_scratched_button).performClick();
        ImageView scratching = slot.findViewById(R.id.iv_scratching_animation);
        assertTrue(AppTestHelper.waitFor(() -> scratching.getDrawable() instanceof GifDrawable));
        assertEquals(View.VISIBLE, slot.findViewById(R.id.iv_scratched_reward).getVisibility());
        // Robolectric draws no GIF frames, so the single loop's end is delivered as the drawable
        // delivers it on a device.
        Method end = GifDrawable.class.getDeclaredMethod("notifyAnimationEndToListeners");
        // setAccessible lets the reflective call reach the method whatever its access modifier; it
        // is invoked on the drawable that the click placed in the scratching view.
        end.setAccessible(true);
        end.invoke(scratching.getDrawable());
        assertEquals(View.VISIBLE, slot.adTicketScratchedLayout.getVisibility());
        // The reveal is recorded on the shared ScratchcardInfo object, not only in the slot's
        // views.
        assertTrue(ScratchcardInfo.INSTANCE.isScratched(0));
        assertEquals(View.GONE, slot.notScratchedLayout.getVisibility());

        // Claiming it grants the ticket and disables the button.
        View claim = slot.findViewById(R.id.tv_ad_ticket_scratched_button);
        claim.performClick();
        assertEquals(1, context.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).getInt("prefAdTicketCount", 0));
        assertTrue(!slot.findViewById(R.id.tv_ad_ticket_scratched_button).isEnabled());
    }

    /**
     * Depth-first search of the view tree: returns the view itself if it is a scratch area,
     * otherwise the first match among its children in order. It returns null when nothing matches,
     * which would make the caller's next line throw.
     */
    private static ScratchcardScratchAreaView findSlot(View view) {
        if (view instanceof ScratchcardScratchAreaView) return (ScratchcardScratchAreaView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ScratchcardScratchAreaView found = findSlot(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
