package com.ixvonix.lib;

import android.animation.Animator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Holds the banner list's overlay animator.
 */
public final class BannerAdapter {
    private BannerAdapter() {
    }

    /**
     * Toggles a banner's overlay on tap (ClickDispatcher type 12): a shown overlay hides at once and
     * its animation stops; a hidden one shows, plays its animation and hides again after 3 seconds.
     */
    public static final class BannerAnimator {
        /** Read by ClickDispatcher before it toggles the overlay; it only makes sure the class is loaded. */
        public static int $r8$clinit;

        public final View overlayView;
        public final Animator animation;
        public final Handler handler = new Handler(Looper.getMainLooper());
        public final Runnable hideRunnable;

        public BannerAnimator(View bannerView, View overlayView, Animator animation) {
            this.overlayView = overlayView;
            this.animation = animation;
            this.hideRunnable = () -> {
                overlayView.setVisibility(View.GONE);
                animation.cancel();
            };
            bannerView.setOnClickListener(new ClickDispatcher(this, 12));
        }
    }
}
