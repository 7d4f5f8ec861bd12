package com.ixvonix.lib;

import android.graphics.Bitmap;
import android.view.View;

import com.norsalix.art.activity.BadgeEventActivity;
import com.norsalix.art.model.BadgeEventInfo;
import com.norsalix.art.request.RequestManager;
import com.paint.by.numbers.coloring.book.R;

import kotlin.Unit;

/**
 * The badge event's download button: makes the poster from the event's bright badge picture and
 * saves it into the gallery, with a toast telling whether it was saved. The first argument numbers
 * the screen (1: the badge event).
 */
public final class BadgeDownloadClickListener implements View.OnClickListener {
    public final int type;
    public final BadgeEventActivity activity;
    public final BadgeEventInfo info;

    public BadgeDownloadClickListener(int type, BadgeEventActivity activity, BadgeEventInfo info) {
        this.type = type;
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        String url = RequestManager.fileUrl(activity, info.getBadgeTopImgBright());
        BadgeEventActivity.Companion.loadPoster(activity, url, bitmap -> {
            try {
                ImageSaver.insertImage(activity.getContentResolver(), (Bitmap) bitmap, info.getId(), activity.getString(R.string.app_name));
                ToastHelper.makeText(activity, R.string.toast_message_banner_saved, 0).show();
            } catch (Exception e) {
                ToastHelper.makeText(activity, R.string.toast_message_banner_save_failed, 0).show();
            }
            return Unit.INSTANCE;
        }, () -> {
            ToastHelper.makeText(activity, R.string.toast_message_download_fail, 0).show();
            return Unit.INSTANCE;
        });
    }
}
