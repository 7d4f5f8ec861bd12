/*
 * Builds a share intent for a poster image address and opens the system chooser from inside a
 * coroutine body. invoke makes a fresh copy through create and runs invokeSuspend on it with Unit,
 * which does all the work and returns without ever suspending.
 */
package com.norsalix.art.activity;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Shares the badge event's poster (the gallery address it was saved under) through the share
 * sheet; BadgeEventActivity.Companion.sharePoster runs it on the background dispatcher and the
 * chooser is started on the screen's thread.
 */
public final class ShareBadgeEventTask extends SuspendLambda implements Function2<Object, Object, Object> {
    private final FragmentActivity activity;
    private final String poster;

    public ShareBadgeEventTask(FragmentActivity activity, String poster, Continuation<? super ShareBadgeEventTask> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;
        this.poster = poster;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Each run gets its own instance with the same activity and poster, so the instance the
        // caller holds acts only as a template.
        return (Continuation<Unit>) (Continuation) new ShareBadgeEventTask(activity, poster, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((ShareBadgeEventTask) (Object) create(scope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // A failed resume result is rethrown here before any intent is built.
        ResultKt.throwOnFailure(result);
        // The stream is the poster string parsed as a Uri; the read-grant flag lets the app picked
        // in the chooser open that content.
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, Uri.parse(poster))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // runOnUiThread runs the call at once when already on the main thread and otherwise queues
        // it; the body returns without waiting for the chooser.
        activity.runOnUiThread(() -> activity.startActivity(Intent.createChooser(send, null)));
        return Unit.INSTANCE;
    }
}
