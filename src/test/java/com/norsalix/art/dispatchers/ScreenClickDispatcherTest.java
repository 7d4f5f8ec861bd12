/*
 * Checks, screen by screen, what a tap on a wired-up view does: close buttons finish activities,
 * the search box clears, dialogs log a named analytics event and leave, and the event log empties.
 * Feedback submission rewards and opens a mail intent, reward videos credit diamonds or report a
 * doubled reward, a crop rotation resets, a promotion plan logs a click, and the badge event
 * closes. Two helpers read state back: logged scans the recorded analytics events, and diamonds
 * reads the activity's diamond view model. After each test, the shared view-model factory is
 * cleared through reflection.
 */
package com.norsalix.art.dispatchers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.DailyCalendarGuideDialog;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.DiamondViewModelFactory;
import com.norsalix.art.AppTestHelper;
import com.norsalix.art.activity.BadgeEventActivity;
import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.activity.CoinBonusActivity;
import com.norsalix.art.activity.CropActivity;
import com.norsalix.art.activity.DiamondRewardFinishActivity;
import com.norsalix.art.activity.DialogStylePromotionActivity;
import com.norsalix.art.activity.EventReportActivity;
import com.norsalix.art.activity.FeedbackActivity;
import com.norsalix.art.activity.JourneyColorNextActivity;
import com.norsalix.art.activity.ModuleEventColorNextActivity;
import com.norsalix.art.activity.SearchActivity;
import com.norsalix.art.activity.fragment.CheckInRewardDialog;
import com.norsalix.art.activity.fragment.DailyGuideDialog;
import com.norsalix.art.activity.fragment.GachaGiftDialog;
import com.norsalix.art.activity.fragment.PromptDialogFragment;
import com.norsalix.art.model.EventItem;
import com.paint.by.numbers.coloring.book.R;

import gameserver.GameServer;

import kotlin.Pair;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.List;

/** ScreenClickDispatcher: each branch a screen wires up reaches its target's real method. */
@RunWith(RobolectricTestRunner.class)
public class ScreenClickDispatcherTest {
    /**
     * The test application, used only to build intents for activities started with extras.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void dropSharedViewModelFactory() throws Exception {
        // Looks up the static setter that takes the factory type as its one parameter.
        Method setter = ViewModelProvider.AndroidViewModelFactory.class
                .getDeclaredMethod("access$setSInstance$cp", ViewModelProvider.AndroidViewModelFactory.class);
        // A null receiver fits a static method. The cast makes null the single argument instead of
        // a null argument array, which would not match the one parameter. Setting the cached
        // factory to null keeps one test's instance out of the next.
        setter.invoke(null, (Object) null);
    }

    /**
     * Scans every recorded event and returns true on the first name match; an empty record gives
     * false.
     */
    private static boolean logged(String name) {
        for (Analytics.Event event : Analytics.recordedEvents()) {
            if (event.name.equals(name)) return true;
        }
        return false;
    }

    private int diamonds(AppCompatActivity activity) {
        // Passing DiamondViewModelFactory makes the provider build the model with the activity's
        // Application. Later calls for the same activity get the same stored model.
        DiamondViewModel model = new ViewModelProvider(activity, new DiamondViewModelFactory(activity.getApplication()))
                .get(DiamondViewModel.class);
        Integer count = model.diamondCount.getValue();
        // A count not yet set reads as 0.
        return count == null ? 0 : count;
    }

    @Test
    public void closeButtonsLeaveAndSearchClears() {
        for (Class<? extends Activity> screen : List.of(JourneyColorNextActivity.class,
                ModuleEventColorNextActivity.class, DialogStylePromotionActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            activity.findViewById(R.id.iv_close).performClick();
            // The screen's simple name is the assertion message, so a failure names the screen
            // that stayed open.
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Text is put in first so the clear tap has something to remove; focus must also land back
        // in the box.
        search.etSearchView.setText("cat");
        search.findViewById(R.id.iv_clear).performClick();
        assertEquals("", search.etSearchView.getText().toString());
        assertTrue(search.etSearchView.hasFocus());
    }

    @Test
    public void dialogCloseButtonsLogAndDismiss() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PromptDialogFragment prompt = PromptDialogFragment.newInstance("rate", "settings", "Rate us?");
        // Each row holds the dialog, the id of the view to tap, and the analytics event name the
        // tap must log.
        Object[][] dialogs = {
                {new DailyGuideDialog(), R.id.iv_close, "Daily_GuideDialog_onClick"},
                {new DailyCalendarGuideDialog(), R.id.iv_close, "Daily_Calendar_GuideDialog_onClick"},
                {new GachaGiftDialog(), R.id.iv_close, "GachaEvent_GetGiftDialog_onClick"},
                {prompt, R.id.tv_cancel, "PromptDialog_rate_onClick"},
        };
        for (Object[] row : dialogs) {
            DialogFragment dialog = (DialogFragment) row[0];
            // Every dialog reuses the tag d. The null check below proves the previous dialog is
            // gone before the next one is shown under the same tag.
            dialog.show(host.getSupportFragmentManager(), "d");
            // Runs the pending show so requireView finds the dialog's views.
            ShadowLooper.idleMainLooper();
            dialog.requireView().findViewById((Integer) row[1]).performClick();
            // Runs the dismissal the tap queues; without it, the fragment would still be found by
            // its tag.
            ShadowLooper.idleMainLooper();
            assertNull(row[2].toString(), host.getSupportFragmentManager().findFragmentByTag("d"));
            assertTrue(row[2].toString(), logged(row[2].toString()));
        }
    }

    @Test
    public void eventReportDeleteEmptiesTheLog() {
        EventReportActivity activity = Robolectric.buildActivity(EventReportActivity.class).setup().get();
        // filteredEvents is static and shared across screens; the pair is an event name and its
        // details text.
        EventReportActivity.filteredEvents.getValue().add(new Pair<>("Task_onClick", "cardName=a"));
        // An empty filter is passed, and the rendered report then contains the added name.
        activity.filterEvents("");
        TextView report = activity.findViewById(R.id.tv_text);
        assertTrue(report.getText().toString().contains("Task_onClick"));
        activity.findViewById(R.id.iv_delete).performClick();
        assertTrue(EventReportActivity.filteredEvents.getValue().isEmpty());
        // Delete clears both the shared list and the shown text.
        assertEquals("", report.getText().toString());
    }

    @Test
    public void feedbackSubmitNeedsATickThenRewardsOnceAndMails() throws Exception {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        View submit = activity.findViewById(R.id.tv_submit);
        // Nothing ticked: the tap does nothing.
        submit.performClick();
        // The rewarded flag is kept in misc_prefs; its absence shows the unticked tap did nothing.
        assertFalse(activity.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).contains("pref_feedback_rewarded"));

        RecyclerView list = activity.findViewById(R.id.rv_item_list);
        // measure(0, 0) passes the unspecified measure spec for both sides. With the layout at
        // 1080 by 1920, the list binds its rows as children.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Ticks the last visible row, which lets the next submit go through.
        list.getChildAt(list.getChildCount() - 1).performClick();
        // Read after the tick and before the tap, so the comparison below measures only what the
        // submit adds.
        int before = diamonds(activity);
        submit.performClick();
        // Lets 3000 ms pass through the helper so the submit's follow-up work has run before the
        // checks.
        AppTestHelper.idleFor(3000);
        assertTrue(logged("Feedback_CheckboxSubmit_onClick"));
        assertTrue(activity.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).getBoolean("pref_feedback_rewarded", false));
        assertTrue(diamonds(activity) > before);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertNotNull(mail);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
    }

    @Test
    public void coinBonusDoubleVideoCreditsTwice() throws Exception {
        // Starts the screen with a finish count of 1, a reward count of 3 and 60 jigsaw pieces.
        Intent intent = new Intent(context, CoinBonusActivity.class)
                .putExtra("KEY_FINISH_COUNT", 1).putExtra("rewardCount", 3).putExtra("jigsawPieces", 60);
        CoinBonusActivity activity = Robolectric.buildActivity(CoinBonusActivity.class, intent).setup().get();
        AppTestHelper.idleFor(200);
        // The total is read after the screen has settled, and must be positive for the doubling
        // check to mean anything.
        int single = CoinBonusActivity.Companion.getTotalRewardCount();
        assertTrue(single > 0);
        activity.findViewById(R.id.cl_double_reward).performClick();
        assertTrue(AppTestHelper.waitFor(activity::isRewardClaimed));
        // Compares the whole balance, not a change: with a total of 30, the activity's diamonds
        // must read 60.
        assertEquals(2 * single, diamonds(activity));
        assertTrue(logged("TaskFinishedActivity_CoinBonus_onClick"));
    }

    @Test
    public void diamondRewardVideoClosesWithTheRaisedAmount() throws Exception {
        DiamondRewardFinishActivity activity = Robolectric.buildActivity(DiamondRewardFinishActivity.class).setup().get();
        AppTestHelper.idleFor(200);
        activity.findViewById(R.id.tv_ad).performClick();
        assertTrue(AppTestHelper.waitFor(activity::isFinishing));
        // Reward type 0 triples the amount and reports it under KEY_DIAMOND_COUNT; any other type
        // doubles it under KEY_HINT_COUNT. With rewardAmount 10 and type 0, the extra must be 30.
        int times = DiamondRewardFinishActivity.getRewardType() == 0 ? 3 : 2;
        String key = DiamondRewardFinishActivity.getRewardType() == 0 ? "KEY_DIAMOND_COUNT" : "KEY_HINT_COUNT";
        assertEquals(activity.rewardAmount * times, shadowOf(activity).getResultIntent().getIntExtra(key, 0));
    }

    @Test
    public void checkInDoubleVideoReportsTheDoubledReward() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CheckInRewardDialog dialog = CheckInRewardDialog.Factory.newInstance(3, null);
        // A one-element array lets the anonymous listener write a result the test reads, since
        // captured locals must stay effectively final.
        boolean[] doubled = {false};
        dialog.listener = new CheckInRewardDialog.Listener() {
            @Override
            public void onDismiss() {
            }

            @Override
            public void onResult(boolean z) {
                doubled[0] = z;
            }
        };
        dialog.show(host.getSupportFragmentManager(), "checkin");
        AppTestHelper.idleFor(200);
        dialog.clDoubleReward.performClick();
        // Waits until onResult reports true, the doubled outcome.
        assertTrue(AppTestHelper.waitFor(() -> doubled[0]));
        // The dialog has left the fragment manager once the result is reported.
        assertNull(host.getSupportFragmentManager().findFragmentByTag("checkin"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cropResetRotateTurnsThePictureBack() {
        CropActivity activity = Robolectric.buildActivity(CropActivity.class).setup().get();
        activity.gestureCropImageView.postRotate(30f);
        // Angles are compared within half a degree.
        assertEquals(30f, activity.gestureCropImageView.getCurrentAngle(), 0.5f);
        activity.findViewById(R.id.wrapper_reset_rotate).performClick();
        assertEquals(0f, activity.gestureCropImageView.getCurrentAngle(), 0.5f);
    }

    @Test
    public void christmasMonthlyPlanSubscribesAndLogs() throws Exception {
        Intent intent = new Intent(context, ChristmasPromotionActivity.class).putExtra("from", "vip");
        ChristmasPromotionActivity activity = Robolectric.buildActivity(ChristmasPromotionActivity.class, intent).setup().get();
        activity.findViewById(R.id.layout_plan_month).performClick();
        AppTestHelper.idleFor(300);
        assertTrue(logged("ChristmasPage_onClick"));
        // The plan tap leaves the purchase result set to false.
        assertEquals(Boolean.FALSE, activity.storeBilling.purchaseResult.getValue());
    }

    @Test
    public void badgeEventCloseLeaves() throws Exception {
        try (GameServer ignored = AppTestHelper.startServer()) {
            AppCompatActivity opener = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            EventItem event = new EventItem("badge_home", "Home badges", null, 3, null, "2024/03/01", "2099/12/31");
            // Built through a controller so the activity can be destroyed at the end.
            ActivityController<BadgeEventActivity> controller = Robolectric.buildActivity(BadgeEventActivity.class,
                    BadgeEventActivity.newIntent(opener, event, "event")).setup();
            BadgeEventActivity activity = controller.get();
            // The close view may be unset or have no listener at first, so the test polls for
            // both.
            assertTrue(AppTestHelper.waitFor(() -> activity.vClose != null && activity.vClose.hasOnClickListeners()));
            activity.vClose.performClick();
            assertTrue(activity.isFinishing());
            // Destroyed, it stops applying later tests' task states to the cached event's tasks.
            controller.destroy();
        }
    }
}
