/*
 * Lets a CoordinatorLayout child be dragged vertically and then flung with an OverScroller, moving
 * it by a vertical offset. onInterceptTouchEvent decides on ACTION_DOWN whether a drag starts and
 * claims the gesture once the finger passes the touch slop; onTouchEvent then moves the offset on
 * each move and starts a fling on release. FlingRunnable plays the fling frame by frame through
 * scrollToUnbounded and calls onFlingFinished at the end. Both handlers share the touch fields,
 * which ACTION_UP and ACTION_CANCEL reset.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.math.MathUtils;
import androidx.core.view.ViewCompat;

public abstract class ViewFlingBehavior<V extends View> extends ViewOffsetBehavior<V> {

  /**
   * Posted to the child's animation queue; each run advances the scroller one frame and posts
   * itself again until the fling ends.
   */
  public final class FlingRunnable implements Runnable {

    public FlingRunnable(CoordinatorLayout parent, V child) {
      this.parent = parent;
      this.child = child;
    }

    @Override
    public final void run() {
      // Nothing runs if the child or scroller is gone.
      if (child != null
          && scroller != null) {
        if (scroller.computeScrollOffset()) {
          // Applies the scroller's current y without clamping, since fling already bounded it.
          scrollToUnbounded(parent, child, ViewFlingBehavior.this.scroller.getCurrY());
          ViewCompat.postOnAnimation(child, this);
        } else {
          onFlingFinished(child, parent);
        }
      }
    }

    public final CoordinatorLayout parent;
    public final V child;
  }

  /**
   * Override to enable dragging and scrolling
   */
  public boolean canDragView(V view) {
    return false;
  }

  @Override
  public final boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent ev) {
    // -1 marks the slop as not yet read; the value comes from ViewConfiguration on the first event
    // and is kept after that.
    if (touchSlop < 0) {
      touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
    }
    int action = ev.getActionMasked();
    int actionPtrIdx;

    // 2 is ACTION_MOVE; it is claimed only while a drag is active and its pointer is still
    // present.
    if (action == 2) {
      if (isBeingDragged) {
        if (activePointerId == -1) {
          return false;
        }
        actionPtrIdx = ev.findPointerIndex(activePointerId);
        if (actionPtrIdx == -1) {
          return false;
        }

        int y = (int) ev.getY(actionPtrIdx);
        // With touchSlop 8 and lastTouchY 100, a move to y 110 differs by 10, so the gesture is
        // claimed and tracking restarts from 110.
        if (Math.abs(y - lastTouchY) > touchSlop) {
          lastTouchY = y;
          return true;
        }
      }
    }

    // 0 is ACTION_DOWN. A drag starts only when canDragView allows it and parent.isPointInChildBounds(child, x, y) is
    // true.
    if (action == 0) {
      activePointerId = -1;
      int x = (int) ev.getX();
      int y = (int) ev.getY();
      isBeingDragged = this.canDragView(child) && parent.isPointInChildBounds(child, x, y);
      if (isBeingDragged) {
        lastTouchY = y;
        activePointerId = ev.getPointerId(0);
        if (velocityTracker == null) {
          velocityTracker = VelocityTracker.obtain();
        }

        // A fling still running is stopped and the gesture claimed at once, so the finger takes
        // over from the animation.
        if (scroller != null && !scroller.isFinished()) {
          scroller.abortAnimation();
          return true;
        }
      }
    }

    // Feeds each intercepted event to the tracker so the release velocity covers the whole
    // gesture.
    if (velocityTracker != null) {
      velocityTracker.addMovement(ev);
    }
    return false;
  }

  @Override
  public final boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent ev) {
    boolean flingDone = false;
    switch (ev.getActionMasked()) {
      // 1 is ACTION_UP: measure velocity and start a fling before falling through to reset.
      case 1:
        if (velocityTracker != null) {
          velocityTracker.addMovement(ev);
          // 1000 gives the velocity in pixels per second.
          velocityTracker.computeCurrentVelocity(1000);
          float yVelocity = velocityTracker.getYVelocity(activePointerId);
          // The fling may range from minus the max offset up to 0.
          int minValue = -getMaxOffset(child);
          FlingRunnable flingRunsble = flingRunnable;
          // Cancels a pending fling so two runnables never drive the offset at once.
          if (flingRunsble != null) {
            child.removeCallbacks(flingRunsble);
            flingRunnable = null;
          }

          if (scroller == null) {
            scroller = new OverScroller(child.getContext());
          }

          // Starts from the same value getTopOffset returns, with x fixed at 0.
          scroller.fling(0, this.s(), 0, Math.round(yVelocity), 0, 0, minValue, 0);
          // If the scroller has no distance to cover, the fling finishes immediately.
          if (scroller.computeScrollOffset()) {
            flingRunsble = new FlingRunnable(parent, child);
            flingRunnable = flingRunsble;
            ViewCompat.postOnAnimation(child, flingRunsble);
          } else {
            onFlingFinished(child, parent);
          }

          flingDone = true;
        }
        // falls through to reset the drag state
      case 3:
        isBeingDragged = false;
        activePointerId = -1;
        if (velocityTracker != null) {
          velocityTracker.recycle();
          velocityTracker = null;
        }
        break;
      case 2:
        // If the tracked pointer is no longer in the event, the move is ignored.
        int pointerIndex = ev.findPointerIndex(activePointerId);
        if (pointerIndex == -1) {
          return false;
        }

        int y = (int) ev.getY(pointerIndex);
        // From lastTouchY 200 to y 180, dy is 20, so the target offset is 20 below getTopOffset,
        // moving the child up.
        int dy = lastTouchY - y;
        lastTouchY = y;
        // Drag positions are clamped between getMinOffset and 0.
        scrollAndClamp(parent, child, getTopOffset() - dy, getMinOffset(child), 0);
        break;
      // 6 is ACTION_POINTER_UP: tracking switches to index 1 if the lifted pointer was index 0,
      // else to index 0.
      case 6:
        int newIndex = ev.getActionIndex() == 0 ? 1 : 0;
        activePointerId = ev.getPointerId(newIndex);
        // Adding 0.5 before the int cast rounds the y to the nearest pixel.
        lastTouchY = (int) (ev.getY(newIndex) + 0.5F);
        break;
    }

    // After ACTION_UP or ACTION_CANCEL the tracker is already recycled and null, so those events
    // are not added twice.
    if (velocityTracker != null) {
      velocityTracker.addMovement(ev);
    }

    // True while dragging or when a fling was started, so the parent keeps sending the gesture
    // here.
    return isBeingDragged || flingDone;
  }

  /**
   * Hook called when a fling ends or turns out to have no distance; does nothing by default.
   */
  public void onFlingFinished(View layout, CoordinatorLayout parent) {
    // no-op
  }


  /**
   * Minimum offset for scrolling. Defaults to {@code -child.getHeight()}.
   */
  public int getMinOffset(@NonNull V child) {
    return -child.getHeight();
  }

  /**
   * Maximum offset for scrolling. Defaults to {@code child.getHeight()}.
   */
  public int getMaxOffset(@NonNull V child) {
    return child.getHeight();
  }

  /**
   * The current vertical offset in pixels.
   */
  public int getTopOffset() {
    return s();
  }

  /**
   * Passes the full int range, so the bounds check in scrollAndClamp always passes and only the
   * scroller's own limits apply.
   */
  public final void scrollToUnbounded(CoordinatorLayout parent, View child, int scrollOffset) {
    scrollAndClamp(parent, (V) child, scrollOffset, Integer.MIN_VALUE, Integer.MAX_VALUE);
  }

  /**
   * Returns the distance moved as current minus new offset; it moves nothing and returns 0 when
   * minOffset is 0, when the current offset lies outside the range, or when clamping leaves it
   * unchanged.
   */
  public int scrollAndClamp(CoordinatorLayout parent, V child, int offset, int minOffset, int maxOffset) {
    int curOffset = s();
    // With a current offset of -10, target -50 and range -40 to 0, the new offset is -40 and the
    // result is 30.
    if (minOffset != 0 && curOffset >= minOffset && curOffset <= maxOffset) {
      int newOffset = MathUtils.clamp(offset, minOffset, maxOffset);
      if (curOffset != newOffset) {
        ViewOffsetHelper helper = a;
        if (helper != null) {
          helper.b(newOffset);
        } else {
          b = newOffset;
        }

        int consumed = curOffset - newOffset;
        return consumed;
      } else {
        return 0;
      }
    } else {
      return 0;
    }
  }

  /**
   * Created on the first release and reused for later flings.
   */
  public OverScroller scroller;
  @Nullable
  public FlingRunnable flingRunnable;
  @Nullable
  public VelocityTracker velocityTracker;

  public boolean isBeingDragged;
  /**
   * -1 means no pointer is being tracked.
   */
  public int activePointerId = -1;
  public int lastTouchY;
  public int touchSlop = -1;

  public ViewFlingBehavior() {
    super();
  }

  public ViewFlingBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

}
