/*
 * Single adapter object that stands in for many unrelated callback interfaces, from refresh and
 * close listeners to task continuations and player events. Each callback casts target to the type
 * that callback expects, so an instance only works for the callback it was built for. Where one
 * callback serves several targets, kind picks the branch. A target of the wrong type surfaces as a
 * ClassCastException only when the callback fires.
 */
package com.ixvonix.lib;

import android.util.Log;

import androidx.arch.core.util.Function;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.mobilefuse.sdk.MobileFuseBannerAd;
import com.mobilefuse.sdk.internal.AdRefresher;
import com.norsalix.art.activity.ModuleThemeActivity;
import com.norsalix.art.activity.fragment.TaskListFragment;
import com.norsalix.art.activity.fragment.TaskListPresenter;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.ResourceStatus;
import com.norsalix.art.view.RefreshListView;

import io.bidmachine.media3.common.MediaMetadata;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;
import io.reactivex.rxjava3.core.CompletableEmitter;

import java.io.File;

import net.pubnative.lite.sdk.interstitial.activity.HyBidInterstitialActivity;
import net.pubnative.lite.sdk.rewarded.activity.HyBidRewardedActivity;
import net.pubnative.lite.sdk.views.CloseableContainer;

import org.json.JSONArray;
import kotlin.jvm.internal.Intrinsics;

public final class ListenerAdapter implements Function, SyncGuard.Section, EventListenerSet.Event, Continuation, com.ironsource.y, com.ironsource.sb, AdRefresher.Listener, SwipeRefreshLayout.OnRefreshListener, CompletionSource, ListenerSet.Event, CloseableContainer.OnCloseListener {
    /**
     * Object the callbacks act on; the type it must have depends on which callback is used and,
     * for some callbacks, on kind.
     */
    public final Object target;
    /**
     * Selects the branch in onRefresh, onClose and invoke; the other callbacks ignore it.
     */
    public final int kind;

    public ListenerAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSaveComplete(CompletableEmitter callback) {
        PaintingTaskBrief taskBrief = (PaintingTaskBrief) this.target;
        Intrinsics.checkNotNullParameter(taskBrief, "$taskBrief");
        // Resets the task's resource status to None before signalling completion, so anything
        // observing the completable sees the reset already applied.
        PaintingTaskStore.setResourceStatus(taskBrief, ResourceStatus.None);
        callback.onComplete();
    }

    @Override
    public final Object execute() {
        ((SyncWorkOwner) this.target).work.perform();
        return null;
    }

    @Override
    public final Object then(Task task) {
        boolean success;
        // Resolves to Boolean true when the report was enqueued, even if deleting its file then
        // fails; a failed task logs a warning and yields false.
        if (task.isSuccessful()) {
            QueuedCrashReport result = (QueuedCrashReport) task.getResult();
            CrashLogger logger = CrashLogger.LOGGER;
            logger.debug(StringUtil.newBuilder("Crashlytics report successfully enqueued to DataTransport: ").append(result.getReportId()).toString());
            File file = result.getReportFile();
            if (file.delete()) {
                logger.debug(StringUtil.newBuilder("Deleted report file: ").append(file.getPath()).toString());
            } else {
                logger.warn(StringUtil.newBuilder("Crashlytics could not delete report file: ").append(file.getPath()).toString(), null);
            }
            success = true;
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
            success = false;
        }
        return success;
    }

    @Override
    public final void onRefresh() {
        switch (kind)  {
            case 9: {
                ModuleThemeActivity activity = (ModuleThemeActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Marks the activity as refreshing before asking the model to reload with false.
                activity.isRefreshing = true;
                ModuleListModel model = activity.model;
                if (model != null) {
                    model.load(false);
                    Analytics.tracker.logEvent("NoData_Refresh_onCreate");
                } else {
                    // Throws when the model property was never set, so the throw statement after
                    // it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("model");
                    throw null;
                }
                return;
            }
            case 10: {
                TaskListPresenter presenter = (TaskListPresenter) this.target;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                presenter.isRefreshing = true;
                // The view model is only checked for being set; the refresh itself goes through
                // the ModuleRepository singleton's module list, called with true.
                if (presenter.moduleListViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moduleListViewModel");
                    throw null;
                }
                ModuleRepository.instance.moduleList().refresh(true);
                Analytics.tracker.logEvent("NoData_Refresh_onCreate");
                return;
            }
            default: {
                // Any kind other than 9 or 10 treats target as a TaskListFragment.
                TaskListFragment fragment = (TaskListFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                RefreshListView listView = fragment.listView;
                // Resets the list view only if it exists, then reloads the fragment and refreshes
                // the repository's task list.
                if (listView != null) {
                    listView.reset();
                }
                fragment.reload();
                ListRefresher.refresh(ModuleRepository.instance.taskList());
            }
        }
    }
    @Override
    public final com.ironsource.v a(com.ironsource.w courierInstance) {
        // Passes the target and the argument to a static method and returns its result.
        return com.ironsource.kf.i((com.ironsource.kf) this.target, courierInstance);
    }

    @Override
    public final void a(com.ironsource.ob obVar) {
        com.ironsource.sdk.controller.v.c((com.ironsource.sdk.controller.v) this.target, obVar);
    }

    @Override
    public final Object apply(Object obj) {
        // Passes the target together with the JSON array to a static method and returns its
        // result.
        return AppLovinNativeAdImpl.a((AppLovinNativeAdImpl) this.target, (JSONArray) obj);
    }

    @Override
    public final void onAdRefresh() {
        MobileFuseBannerAd.b((MobileFuseBannerAd) this.target);
    }

    @Override
    public final void onClose() {
        switch(kind) {
            // Kind 15 closes an interstitial activity; every other kind assumes a rewarded
            // activity.
            case 15: {
                ((HyBidInterstitialActivity)this.target).closeButtonClicked();
                return;
            }
            default: {
                ((HyBidRewardedActivity)this.target).closeButtonClicked();
                return;
            }
        }
    }

    @Override
    public final void invoke(Object arg) {
        switch(kind) {
            case 3: {
                // Kind 3 hands the snapshot's playback state to the listener, and kind 4 delivers
                // nothing.
                PlaybackSnapshot snapshot = (PlaybackSnapshot) this.target;
                ((PlayerEvents.Listener) arg).onPlaybackStateChanged(snapshot.playbackState);
                return;
            }
            case 4: {
                return;
            }
            case 13: {
                // Kind 13 and the default branch pass target and listener to static methods,
                // reading target as a PlaybackInfoHolder or as MediaMetadata respectively.
                io.bidmachine.media3.exoplayer.a.A((PlaybackInfoHolder)this.target, (Player.Listener) arg);
                return;
            }
            default: {
                io.bidmachine.media3.exoplayer.a.v((MediaMetadata)this.target, (Player.Listener) arg);
                return;
            }
        }

    }
}
