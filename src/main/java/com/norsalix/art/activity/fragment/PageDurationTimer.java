/*
 * Counts the seconds a GalleryFragment page is shown. Each one-second tick adds one to the
 * fragment's pageDurationSeconds, and onFinish logs that total with the fragment's cardName as
 * library_page_duration, then resets it.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;

import com.ixvonix.lib.EventTracker;

public final class PageDurationTimer extends CountDownTimer {
    public final GalleryFragment fragment;

    public PageDurationTimer(GalleryFragment galleryFragment) {
        super(Long.MAX_VALUE, 1000L);
        this.fragment = galleryFragment;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        Bundle bundle = new Bundle();
        GalleryFragment galleryFragment = this.fragment;
        bundle.putString("total", String.valueOf(galleryFragment.pageDurationSeconds));
        bundle.putString("cardName", galleryFragment.cardName);
        EventTracker.logger.logEvent(bundle, "library_page_duration");
        // The count is reset after logging so the next one starts from zero.
        this.fragment.pageDurationSeconds = 0;
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long j) {
        this.fragment.pageDurationSeconds++;
    }
}
