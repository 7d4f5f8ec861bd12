package com.ixvonix.lib;

import android.graphics.Bitmap;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.norsalix.art.activity.BadgeEventActivity;
import com.norsalix.art.model.BadgeEventInfo;
import com.norsalix.art.request.RequestManager;
import com.paint.by.numbers.coloring.book.R;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * The badge event's share button: makes the poster from the event's bright badge picture, saves it
 * into the gallery and shares it (BadgeEventActivity.Companion.sharePoster); a poster that could not
 * be made is told with the share-failed toast. The first argument numbers the screen (1: the badge
 * event).
 */
public final class BadgeShareClickListener implements View.OnClickListener {
    public final int type;
    public final BadgeEventActivity activity;
    public final BadgeEventInfo info;

    public BadgeShareClickListener(int type, BadgeEventActivity activity, BadgeEventInfo info) {
        this.type = type;
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        String url = RequestManager.fileUrl(activity, info.getBadgeTopImgBright());
        BadgeEventActivity.Companion.loadPoster(activity, url, bitmap -> {
            String saved;
            try {
                saved = ImageSaver.insertImage(activity.getContentResolver(), (Bitmap) bitmap, info.getId(), activity.getString(R.string.app_name));
            } catch (Exception e) {
                saved = null;
            }
            String poster = saved;
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                    (scope, continuation) -> BadgeEventActivity.Companion.sharePoster(activity, poster, continuation));
            return Unit.INSTANCE;
        }, () -> {
            ToastHelper.makeText(activity, R.string.toast_message_share_fail, 0).show();
            return Unit.INSTANCE;
        });
    }
}
