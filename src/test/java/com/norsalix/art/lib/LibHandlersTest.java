/*
 * Checks two library callbacks on their own. An AnimationEndListener must replay its animator
 * about half a second after it ends, and a FilterUgcObserver must turn an error into an ERROR
 * result on UgcFilterViewModel. Both cases advance Robolectric's main looper by hand before
 * asserting.
 */
package com.norsalix.art.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.paging.PagedList;

import com.ixvonix.lib.AnimatedItemAdapter;
import com.ixvonix.lib.AnimationEndListener;
import com.ixvonix.lib.FilterUgcObserver;
import com.ixvonix.lib.LoadStatus;
import com.ixvonix.lib.UgcFilterViewModel;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

/** Listeners and observers that hand their results on. */
@RunWith(RobolectricTestRunner.class)
public class LibHandlersTest {
    @Test
    public void anEndedAnimationPlaysAgainHalfASecondLater() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View item = new View(activity);
        // Setting the view as content attaches it to a window before the listener gets it, and the
        // 100 ms idle lets that attachment settle.
        activity.setContentView(item);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(100);
        // A one-element array, because the anonymous listener can only capture effectively final
        // locals yet must increment the count.
        int[] starts = {0};
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                starts[0]++;
            }
        });
        animator.addListener(new AnimationEndListener(new AnimatedItemAdapter.ViewHolder(item, item), animator));
        animator.start();
        // end() finishes the animator at once and fires onAnimationEnd, which is where the
        // listener schedules the replay.
        animator.end();
        // Timing bracket: after 450 ms only the first start has happened, and after 510 ms in
        // total the second has, so the replay delay lies between those two bounds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(450));
        assertEquals(1, starts[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        assertEquals(2, starts[0]);
    }

    @Test
    public void filterResultsReachTheViewModel() {
        UgcFilterViewModel model = new UgcFilterViewModel();
        FilterUgcObserver observer = new FilterUgcObserver(model);
        observer.onError(new RuntimeException("offline"));
        // The observer's update may be posted rather than set directly, so the looper is drained
        // before result is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoadStatus.ERROR, model.result.getValue().status);
        assertEquals("offline", model.result.getValue().message);
        assertNull(model.result.getValue().data);
    }
}
