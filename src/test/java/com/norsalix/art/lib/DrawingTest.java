/*
 * Checks ArgbEvaluator blending and CalendarDate formatting with plain values. It then lays out a
 * 200×100 child in a 400×400 CoordinatorLayout and feeds motion events to a ViewFlingBehavior
 * subclass. DragBehavior allows any view to be dragged, so the test observes only the behavior's
 * own offset clamping.
 */
package com.norsalix.art.lib;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.ixvonix.lib.ArgbEvaluator;
import com.ixvonix.lib.CalendarDate;
import com.ixvonix.lib.ViewFlingBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Colour blending, dates, and dragging a view through its behavior. */
@RunWith(RobolectricTestRunner.class)
public class DrawingTest {
    @Test
    public void coloursBlendInLinearLightAndDatesArePadded() {
        // A straight average of 0x00 and 0xFF would give about 0x80 per channel; the brighter 0xBA
        // comes from blending in linear light and converting back.
        assertEquals(0xFFBABABA, ArgbEvaluator.INSTANCE.evaluate(0.5f, 0xFF000000, 0xFFFFFFFF));
        // At fraction 1 the result equals the end colour, alpha included.
        assertEquals(0x80FF0000, ArgbEvaluator.INSTANCE.evaluate(1f, 0x00000000, 0x80FF0000));
        CalendarDate date = new CalendarDate();
        date.dateParts = new int[] {2024, 3, 15};
        assertEquals("2024-03-15", date.toDateString());
        // [a date with no day] gives no text.
        date.dateParts = new int[] {2024, 3};
        assertEquals("", date.toDateString());
    }

    static final class DragBehavior extends ViewFlingBehavior<View> {
        @Override
        public boolean canDragView(View view) {
            return true;
        }
    }

    @Test
    public void dragMovesTheChildWithinItsBounds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CoordinatorLayout parent = new CoordinatorLayout(activity);
        View child = new View(activity);
        DragBehavior behavior = new DragBehavior();
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(200, 100);
        params.setBehavior(behavior);
        parent.addView(child, params);
        activity.setContentView(parent);
        parent.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 400, 400);

        long t = SystemClock.uptimeMillis();
        // The down at y 80 starts the drag; the move to y 50 shifts the child by 50 − 80 = −30.
        behavior.onInterceptTouchEvent(parent, child, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 80, 0));
        behavior.onTouchEvent(parent, child, MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, 50, 0));
        assertEquals(-30, behavior.getTopOffset());
        assertEquals(-30, child.getTop());
        // Further up than the child's height stops at -height.
        behavior.onTouchEvent(parent, child, MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, -300, 0));
        assertEquals(-100, behavior.getTopOffset());
        // Back down past the start stops at 0.
        behavior.onTouchEvent(parent, child, MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, 50, 400, 0));
        assertEquals(0, behavior.getTopOffset());
    }
}
