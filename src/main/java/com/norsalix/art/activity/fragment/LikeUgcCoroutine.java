/*
 * Background work for a like or unlike on a user-created painting. It sends the vote with a
 * blocking Retrofit call, then writes a ResourceState row for the task with the requested liked
 * flag. Finally it launches SetSyncEnabledCoroutine on the main dispatcher to raise the
 * UgcDataManager refresh flag. The scope given to create is kept in scope so the follow-up launch
 * uses the same coroutine scope.
 */
package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.AppLog;
import com.ixvonix.lib.ResourceStateDaoImpl;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.Dispatchers;
import com.ixvonix.lib.Coroutines;
import com.norsalix.art.database.AppDatabase;
import com.norsalix.art.database.entity.ResourceState;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.IOException;

import retrofit2.Response;

@DebugMetadata(c = "com.norsalix.art.activity.fragment.UgcPreviewDialogFragment$onViewCreated$5$1", f = "UgcPreviewDialogFragment.kt", l = {}, m = "invokeSuspend")
public final class LikeUgcCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Coroutine scope received by create. It stays null on an instance built only through the
    // constructor, and invokeSuspend uses it as the parent of the follow-up launch.
    public Object scope;

    public final PaintingTaskBrief task;

    // Requested state: true to like, false to unlike.
    public final boolean like;

    public LikeUgcCoroutine(PaintingTaskBrief paintingTaskBrief, boolean z, Continuation<? super LikeUgcCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.task = paintingTaskBrief;
        this.like = z;
    }

    @NotNull
    @Override
    public final Continuation<Unit> create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
        // A new instance is built for each start, so task and like carry over while scope is set
        // per call.
        final LikeUgcCoroutine coroutine = new LikeUgcCoroutine(task, like, (Continuation) continuation);
        coroutine.scope = obj;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        try {
            ResultKt.throwOnFailure(obj);
            CoroutineScope coroutineScope = (CoroutineScope) this.scope;
            // execute() blocks the calling thread, so this must not run on the Android main
            // thread. like maps to 1 and unlike to -1.
            // The response result is only logged; the local state below is written even when the
            // request was not successful or the server could not be reached.
            try {
                final Response<ResultData<String>> response = RequestManager.Companion.getService().likeUgc(task.getId(), like ? 1 : -1).execute();
                AppLog.debug(UgcPreviewDialogFragment.TAG, "like " + task.getId() + " response " + response.isSuccessful());
            } catch (IOException e) {
                AppLog.debug(UgcPreviewDialogFragment.TAG, "like " + task.getId() + " failed " + e);
            }
            final PaintingTaskBrief item = task;
            final boolean liked = like;
            // The row copies the brief's fields and fixes two text slots to "None" and "". It uses
            // the requested like value rather than item.getUgcLiked(), so the stored row holds the
            // user's choice.
            final ResourceState state = new ResourceState(item.getId(), item.getTitle(), item.getPreview(), item.getPreviewClean(), item.getPreviewSquare(), item.getPreviewFinish(), item.getFinish(), item.getUrl(), "None", "", Long.valueOf(item.isCollect()), Long.valueOf(item.getCollectTime()), item.getSub_script(), item.getSubNew(), item.getTaskType(), item.getPreviewAnimation(), item.getShowGray(), item.getDiamondPrice(), item.getMusic(), item.getCreatedAt(), item.getLikes(), item.getOwner(), item.getUgcReported(), liked, item.getUgcOwn(), item.getBlind(), item.getAnimUrl(), item.getDesignerName(), item.getBlock(), item.getDate(), 524288);
            ((ResourceStateDaoImpl) AppDatabase.Companion.getInstance().resourceStateDao()).insert(state);
            // The follow-up runs only after the insert and switches to the main dispatcher;
            // UgcDataManager is notified only there.
            Coroutines.launch(coroutineScope, Dispatchers.getMain(), 0, new SetSyncEnabledCoroutine(null), 2);
            return Unit.INSTANCE;
        } catch (Throwable th) {
            // Other failures are rethrown unchanged, and the insert and follow-up are skipped.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LikeUgcCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // Rethrows checked exceptions from the blocking request without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the generic throw compile. The RuntimeException return type only
        // lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
