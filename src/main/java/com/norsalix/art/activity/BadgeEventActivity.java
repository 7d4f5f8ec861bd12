/*
 * Shows one badge event. onCreate reads the event id from the launching intent and observes that
 * event's loading state from EventRepository. On success the callback binds every view, loads the
 * artwork, wires the buttons and fills up to six task slots from BadgeEventInfo. On failure it
 * shows a toast, cancels the event's fetch job and closes the screen. The view fields are set only
 * inside that success branch, so hideLoading and showFinishedState must not reach a view before it
 * has run. Resume and pause set the reward-ad helper's resumed flag, and each resume also
 * refreshes the finished-state artwork.
 */
package com.norsalix.art.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.AppUtils;
import com.ixvonix.lib.BadgeDownloadClickListener;
import com.ixvonix.lib.BadgeEventRefreshCallback;
import com.ixvonix.lib.BadgeEventUnlockCallback;
import com.ixvonix.lib.BadgeShareClickListener;
import com.ixvonix.lib.ClickDispatchListener;
import com.ixvonix.lib.ScreenClickDispatcher;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import com.ixvonix.lib.EventListViewModel;
import com.ixvonix.lib.EventListViewModelFactory;
import com.ixvonix.lib.EventRepository;
import com.ixvonix.lib.FetchJob;
import com.ixvonix.lib.RequestOptionsHelper;
import com.ixvonix.lib.IndexUtils;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.IterableUtils;
import kotlin.jvm.internal.Lambda;
import com.ixvonix.lib.LogUtils;
import com.ixvonix.lib.MapUtils;
import com.ixvonix.lib.AdHelperFactory;
import com.ixvonix.lib.RewardAdHelper;
import com.ixvonix.lib.SharedTaskViewModel;
import com.ixvonix.lib.Resource;
import com.ixvonix.lib.ToastHelper;
import com.ixvonix.lib.UnlockTaskViewModel;
import com.ixvonix.lib.ViewBackgroundTarget;
import com.ixvonix.lib.WhenBranchNotMatchedException;
import com.paint.by.numbers.coloring.book.R;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.BadgeEventInfo;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.view.BadgeEventTaskView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BadgeEventActivity extends BaseActivity {
    /**
     * Set from BadgeEventInfo.Companion.getEvent once the event's data has arrived. It stays null
     * until then, and showFinishedState does nothing while it is null, so an early onResume is
     * harmless.
     */
    @Nullable
    public BadgeEventInfo badgeEventInfo;
    public ConstraintLayout clTasks;
    public View vDownload;
    public View vShare;
    @NotNull
    public RewardAdHelper pageController = AdHelperFactory.create();
    @NotNull
    public final ClickDispatchListener taskClickListener = new ClickDispatchListener(this, 4);
    public View vBanner;
    public View vBadge;
    public ConstraintLayout clContainer;
    /**
     * The six task slots take the first six entries of the event's resource list, in list order.
     * Entries after the sixth get no view.
     */
    public BadgeEventTaskView taskView1;
    public BadgeEventTaskView taskView2;
    public BadgeEventTaskView taskView3;
    public BadgeEventTaskView taskView4;
    public BadgeEventTaskView taskView5;
    public BadgeEventTaskView taskView6;
    public EventListViewModel eventListViewModel;
    public UnlockTaskViewModel unlockTaskViewModel;
    public View vClose;
    public View loadingView;
    @NotNull
    public final LinkedHashSet processingTaskIds = new LinkedHashSet<>();
    @NotNull
    public List<UnlockTaskInfo> unlockTasks = new ArrayList<>();
    public static final int DEFAULT_FLAGS = 0;

    /**
     * Static helpers for building this screen's intent and for loading and sharing the event's
     * poster image.
     */
    public static final class Companion {
        @NotNull
        public static Intent newIntent(@NotNull FragmentActivity fragmentActivity, @NotNull EventItem eventItem, @NotNull String str) {
            Intrinsics.checkNotNullParameter(fragmentActivity, "context");
            Intrinsics.checkNotNullParameter(eventItem, "event");
            // Only the event id and the caller's source tag go into the intent. onCreate finishes
            // at once if the id extra is missing, and the source tag is sent with the
            // BadgeEvent_show analytics event.
            Intent intent = new Intent(fragmentActivity, BadgeEventActivity.class);
            intent.putExtra("id", eventItem.getId());
            intent.putExtra("extra_from", str);
            return intent;
        }

        /**
         * Inflates the poster layout with no parent and passes it, with both callbacks, to
         * BadgeEventPosterTarget. The image at str is loaded as a bitmap with an override size of
         * 600 by 800 pixels and delivered into that target.
         */
        public static final void loadPoster(Activity activity, String str, Function1 onLoaded, Function0 onFailed) {
            int flags = BadgeEventActivity.DEFAULT_FLAGS;
            View inflate = LayoutInflater.from(activity).inflate(R.layout.layout_badge_event_poster, null, false);
            BadgeEventPosterTarget posterTarget = new BadgeEventPosterTarget(inflate, onLoaded, onFailed);
            ((RequestBuilder) Glide.with((Context) activity).asBitmap().load(str).override(600, 800)).into(posterTarget);
        }

        /**
         * Coroutine entry point that takes the caller's continuation. It returns
         * COROUTINE_SUSPENDED when the IO-dispatched share work suspends, so the caller resumes
         * later; otherwise it returns Unit. A non-AppCompat activity or a null path only shows the
         * share-failed toast and returns Unit.
         */
        @Nullable
        public static Object sharePoster(@NotNull FragmentActivity fragmentActivity, @Nullable String str, @NotNull Continuation continuation) {
            if (!(fragmentActivity instanceof AppCompatActivity) || str == null) {
                int toastToken = ToastHelper.INIT_TOKEN;
                ToastHelper.Companion.makeText(fragmentActivity, R.string.toast_message_share_fail, 0).show();
            } else {
                // withContext runs ShareBadgeEventTask on Dispatchers.IO. Passing the continuation
                // lets the call suspend rather than block the caller's thread.
                Object result = BuildersKt.withContext(Dispatchers.getIO(), new ShareBadgeEventTask(fragmentActivity, str, null), continuation);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
            }
            return Unit.INSTANCE;
        }
    }

    /** The screen's intent for the event, as the event tab opens it (Companion.newIntent). */
    @NotNull
    public static Intent newIntent(@NotNull FragmentActivity fragmentActivity, @NotNull EventItem eventItem, @NotNull String str) {
        return Companion.newIntent(fragmentActivity, eventItem, str);
    }

    /**
     * Hides the loading view (visibility 8, View.GONE). It must run only after the success branch
     * has bound loadingView; otherwise the field is null and this throws the
     * uninitialized-property exception.
     */
    public static final void hideLoading(BadgeEventActivity badgeEventActivity) {
        View view = badgeEventActivity.loadingView;
        if (view != null) {
            view.setVisibility(8);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("loadingView");
            throw null;
        }
    }

    /**
     * Returns early for a task already in processingTaskIds. Otherwise it passes the task's
     * previews and designer name to the share dialog launcher, then opens PaintingTaskActivity for
     * the task id with the source tag badge_event.
     */
    public final void startTask(PaintingTaskBrief paintingTaskBrief) {
        String id = paintingTaskBrief.getId();
        if (this.processingTaskIds.contains(id)) {
            LogUtils.logJoined("Task ", id, " is in processing.", "BadgeEventActivity");
            return;
        }
        PaintingApplication.ShareDialogLauncher shareDialogLauncher = PaintingApplication.shareDialogLauncher;
        String gifPreview = paintingTaskBrief.getGifPreview();
        // A null GIF preview becomes an empty string, and so does a null designer name just below,
        // so launch always receives a string.
        if (gifPreview == null) {
            gifPreview = "";
        }
        String preview = paintingTaskBrief.getPreview(false, false);
        String designerName = paintingTaskBrief.getDesignerName();
        if (designerName == null) {
            designerName = "";
        }
        // The fourth argument is true only when the task type is 1.
        PaintingApplication.ShareDialogLauncher.launch(gifPreview, preview, designerName, paintingTaskBrief.getTaskType() == 1, null, 48);
        // When the restricted flag is set, the method ends in a RuntimeException and the painting
        // screen is never opened.
        if (FeatureFlags.isRestricted()) {
            Intrinsics.checkNotNullParameter(id, "id");
            throw new RuntimeException("Should not be here");
        }
        // The intent goes through startActivityWithSafeDk, which does nothing for a null intent.
        startActivityWithSafeDk(this, PaintingTaskActivity.IntentFactory.createIntent(this, id, "badge_event", null, null, null, null, null, null, 1016));
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        String string;
        super.onCreate(bundle);
        // The layout is set before anything else. The success branch later looks its views up by
        // id from this content.
        setContentView(R.layout.fragment_badge_event);
        Intent intent = getIntent();
        if (intent != null) {
            string = intent.getStringExtra("id");
        } else {
            string = null;
        }
        // Without an id extra the activity reaches the final finish() and closes at once. With an
        // id it creates the view model and starts observing the event.
        if (string != null) {
            Application application = getApplication();
            Intrinsics.checkNotNullExpressionValue(application, "application");
            EventListViewModelFactory factory = new EventListViewModelFactory(application);
            // The failure branch checks that this field is set before it cancels the fetch job; if
            // it were missing, that branch would throw instead of closing the screen.
            this.eventListViewModel = new ViewModelProvider(this, factory).get(EventListViewModel.class);
            LinkedHashMap eventCache = EventRepository.eventCache;
            // EventRepository keys both this LiveData and its fetch jobs by the same event id, and
            // the callback below uses that id for both.
            LiveData eventData = EventRepository.INSTANCE.getEventData(string);
            // A final copy of the id so the local callback class can capture it.
            final String eventId = string;

            // Handles the loading state of the badge event: builds the page on success, closes it on failure.
            final class EventStateCallback extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object obj) {
                    String stringExtra;
                    Resource resource = (Resource) obj;
                    // Status ordinal 0 builds the page, and ordinal 1 reports failure and closes.
                    // Any other ordinal returns Unit with no change, so the loading view stays
                    // visible until a later emission.
                    int ordinal = resource.status.ordinal();
                    if (ordinal != 0) {
                        if (ordinal == 1) {
                            int toastToken = ToastHelper.INIT_TOKEN;
                            ToastHelper.Companion.makeText(BadgeEventActivity.this, R.string.toast_message_failed_to_fetch_picture, 1).show();
                            // Before finish, the event's fetch job is looked up by event id and,
                            // if one is registered, cancelled with cancel(true).
                            if (BadgeEventActivity.this.eventListViewModel != null) {
                                String key = eventId;
                                Intrinsics.checkNotNullParameter(key, "key");
                                FetchJob fetchJob = (FetchJob) EventRepository.fetchJobs.get(key);
                                if (fetchJob != null) {
                                    int state = FetchJob.DEFAULT_STATE;
                                    fetchJob.cancel(true);
                                }
                                BadgeEventActivity.this.finish();
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("eventListViewModel");
                                throw null;
                            }
                        }
                    } else {
                        // The event is read again through BadgeEventInfo.Companion.getEvent rather
                        // than taken from the resource. A null result closes the screen before any
                        // view is bound.
                        BadgeEventActivity.this.badgeEventInfo = BadgeEventInfo.Companion.getEvent(eventId);
                        BadgeEventActivity badgeEventActivity = BadgeEventActivity.this;
                        if (badgeEventActivity.badgeEventInfo == null) {
                            badgeEventActivity.finish();
                        } else {
                            Intent intent = badgeEventActivity.getIntent();
                            // The show analytics event is logged only when the intent carries
                            // extra_from. Its bundle holds eventKey set to the event id and from
                            // set to that extra.
                            if (!(intent == null || (stringExtra = intent.getStringExtra("extra_from")) == null)) {
                                String key = eventId;
                                Context context = Analytics.appContext;
                                Bundle params = MapUtils.bundleOf("eventKey", key, "from", stringExtra);
                                Unit unit = Unit.INSTANCE;
                                Analytics.Companion.logEvent(params, "BadgeEvent_show");
                            }
                            BadgeEventActivity badgeEventActivity3 = BadgeEventActivity.this;
                            BadgeEventInfo info = badgeEventActivity3.badgeEventInfo;
                            if (info != null) {
                                info.recordShownGuideDialog();
                                // All view fields are bound in this block. Every null check on
                                // them below, in hideLoading and in showFinishedState, depends on
                                // this block having run first.
                                View findViewById = badgeEventActivity3.findViewById(R.id.cl_container);
                                Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.cl_container)");
                                badgeEventActivity3.clContainer = (ConstraintLayout) findViewById;
                                View findViewById2 = badgeEventActivity3.findViewById(R.id.v_banner);
                                Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.v_banner)");
                                badgeEventActivity3.vBanner = findViewById2;
                                View findViewById3 = badgeEventActivity3.findViewById(R.id.v_badge);
                                Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.v_badge)");
                                badgeEventActivity3.vBadge = findViewById3;
                                View findViewById4 = badgeEventActivity3.findViewById(R.id.v_share);
                                Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.v_share)");
                                badgeEventActivity3.vShare = findViewById4;
                                View findViewById5 = badgeEventActivity3.findViewById(R.id.v_download);
                                Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(R.id.v_download)");
                                badgeEventActivity3.vDownload = findViewById5;
                                View findViewById6 = badgeEventActivity3.findViewById(R.id.cl_tasks);
                                Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(R.id.cl_tasks)");
                                badgeEventActivity3.clTasks = (ConstraintLayout) findViewById6;
                                View findViewById7 = badgeEventActivity3.findViewById(R.id.badge_event_task_1);
                                Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(R.id.badge_event_task_1)");
                                badgeEventActivity3.taskView1 = (BadgeEventTaskView) findViewById7;
                                View findViewById8 = badgeEventActivity3.findViewById(R.id.badge_event_task_2);
                                Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(R.id.badge_event_task_2)");
                                badgeEventActivity3.taskView2 = (BadgeEventTaskView) findViewById8;
                                View findViewById9 = badgeEventActivity3.findViewById(R.id.badge_event_task_3);
                                Intrinsics.checkNotNullExpressionValue(findViewById9, "findViewById(R.id.badge_event_task_3)");
                                badgeEventActivity3.taskView3 = (BadgeEventTaskView) findViewById9;
                                View findViewById10 = badgeEventActivity3.findViewById(R.id.badge_event_task_4);
                                Intrinsics.checkNotNullExpressionValue(findViewById10, "findViewById(R.id.badge_event_task_4)");
                                badgeEventActivity3.taskView4 = (BadgeEventTaskView) findViewById10;
                                View findViewById11 = badgeEventActivity3.findViewById(R.id.badge_event_task_5);
                                Intrinsics.checkNotNullExpressionValue(findViewById11, "findViewById(R.id.badge_event_task_5)");
                                badgeEventActivity3.taskView5 = (BadgeEventTaskView) findViewById11;
                                View findViewById12 = badgeEventActivity3.findViewById(R.id.badge_event_task_6);
                                Intrinsics.checkNotNullExpressionValue(findViewById12, "findViewById(R.id.badge_event_task_6)");
                                badgeEventActivity3.taskView6 = (BadgeEventTaskView) findViewById12;
                                View findViewById13 = badgeEventActivity3.findViewById(R.id.v_close);
                                Intrinsics.checkNotNullExpressionValue(findViewById13, "findViewById(R.id.v_close)");
                                badgeEventActivity3.vClose = findViewById13;
                                View findViewById14 = badgeEventActivity3.findViewById(R.id.loading);
                                Intrinsics.checkNotNullExpressionValue(findViewById14, "findViewById(R.id.loading)");
                                badgeEventActivity3.loadingView = findViewById14;
                                // Each optional artwork path is loaded only when it is non-null
                                // and the view's context is still valid by
                                // AppUtils.isContextValid. The path is resolved through
                                // RequestManager.fileUrl, drawn as the view's background through
                                // ViewBackgroundTarget, and cached on disk with
                                // DiskCacheStrategy.ALL. This path sets the container background.
                                String badgeBg = info.getBadgeBg();
                                if (badgeBg != null) {
                                    View view = badgeEventActivity3.clContainer;
                                    if (view == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("clContainer");
                                        throw null;
                                    } else if (AppUtils.isContextValid(view.getContext())) {
                                        ViewBackgroundTarget target = new ViewBackgroundTarget(view);
                                        ((RequestBuilder) RequestOptionsHelper.applyDefaults(Glide.with(view.getContext()).asDrawable().load(RequestManager.fileUrl(view.getContext(), badgeBg))).diskCacheStrategy(DiskCacheStrategy.ALL)).into(target);
                                    }
                                }
                                // The same load, applied to the banner's background.
                                String badgeTopBg = info.getBadgeTopBg();
                                if (badgeTopBg != null) {
                                    View view2 = badgeEventActivity3.vBanner;
                                    if (view2 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("vBanner");
                                        throw null;
                                    } else if (AppUtils.isContextValid(view2.getContext())) {
                                        ViewBackgroundTarget target2 = new ViewBackgroundTarget(view2);
                                        ((RequestBuilder) RequestOptionsHelper.applyDefaults(Glide.with(view2.getContext()).asDrawable().load(RequestManager.fileUrl(view2.getContext(), badgeTopBg))).diskCacheStrategy(DiskCacheStrategy.ALL)).into(target2);
                                    }
                                }
                                // The same load, applied to the background of the task area.
                                String badgeBgArea = info.getBadgeBgArea();
                                if (badgeBgArea != null) {
                                    View view3 = badgeEventActivity3.clTasks;
                                    if (view3 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("clTasks");
                                        throw null;
                                    } else if (AppUtils.isContextValid(view3.getContext())) {
                                        ViewBackgroundTarget target3 = new ViewBackgroundTarget(view3);
                                        ((RequestBuilder) RequestOptionsHelper.applyDefaults(Glide.with(view3.getContext()).asDrawable().load(RequestManager.fileUrl(view3.getContext(), badgeBgArea))).diskCacheStrategy(DiskCacheStrategy.ALL)).into(target3);
                                    }
                                }
                                // Share and download each get a listener that holds the event
                                // info. Close gets a ScreenClickDispatcher bound to this activity.
                                View view4 = badgeEventActivity3.vShare;
                                if (view4 != null) {
                                    view4.setOnClickListener(new BadgeShareClickListener(1, badgeEventActivity3, info));
                                    View view5 = badgeEventActivity3.vDownload;
                                    if (view5 != null) {
                                        view5.setOnClickListener(new BadgeDownloadClickListener(1, badgeEventActivity3, info));
                                        View view6 = badgeEventActivity3.vClose;
                                        if (view6 != null) {
                                            view6.setOnClickListener(new ScreenClickDispatcher(badgeEventActivity3, 5));
                                            // Both observers are attached only after the views are
                                            // bound. Both use this activity as lifecycle owner, so
                                            // LiveData stops calling them once the activity is
                                            // destroyed.
                                            LiveData refreshState = new ViewModelProvider(badgeEventActivity3).get(SharedTaskViewModel.class).data;
                                            BadgeEventRefreshCallback refreshCallback = new BadgeEventRefreshCallback(badgeEventActivity3);
                                            refreshState.observe(badgeEventActivity3, new LiveDataObserver(refreshCallback));
                                            // unlockTaskViewModel is assigned inline here, and
                                            // this is the only place in the class that sets it.
                                            LiveData unlockedTasks = (badgeEventActivity3.unlockTaskViewModel = new ViewModelProvider(badgeEventActivity3).get(UnlockTaskViewModel.class)).getUnlockTasks();
                                            BadgeEventUnlockCallback unlockCallback = new BadgeEventUnlockCallback(badgeEventActivity3);
                                            unlockedTasks.observe(badgeEventActivity3, new LiveDataObserver(unlockCallback));
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("vClose");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("vDownload");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("vShare");
                                    throw null;
                                }
                            }
                            // Runs after the binding block above, because loadingView is only set
                            // there.
                            BadgeEventActivity.hideLoading(BadgeEventActivity.this);
                            BadgeEventActivity badgeEventActivity4 = BadgeEventActivity.this;
                            BadgeEventInfo eventInfo = badgeEventActivity4.badgeEventInfo;
                            if (eventInfo != null) {
                                // Walks the resource list with its position. Positions 0 to 5 map
                                // to taskView1 to taskView6, and later positions take the default
                                // branch. For example, a list of eight briefs fills all six slots,
                                // and the last two still have their done state recorded but get no
                                // view.
                                int index = 0;
                                for (Object next : eventInfo.getResList()) {
                                    int nextIndex = index + 1;
                                    // A negative index can only come from int overflow, which
                                    // IndexUtils.throwIndexOverflow reports.
                                    if (index >= 0) {
                                        PaintingTaskBrief paintingTaskBrief = (PaintingTaskBrief) next;
                                        // A brief that reports Done and whose id is not yet in the
                                        // saved finished set is recorded once. Ids already in the
                                        // set are skipped, so recordTaskDone is not called twice
                                        // for the same task.
                                        if (paintingTaskBrief.getExecuteStatus() == ExecuteStatus.Done && !eventInfo.getBadgeEventSaveInfo().getFinishedTaskIdSet().contains(paintingTaskBrief.getId())) {
                                            eventInfo.recordTaskDone(paintingTaskBrief.getId());
                                        }
                                        BadgeEventTaskView badgeEventTaskView;
                                        switch (index) {
                                            case 0:
                                                badgeEventTaskView = badgeEventActivity4.taskView1;
                                                if (badgeEventTaskView == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("taskView1");
                                                    throw null;
                                                }
                                                break;
                                            case 1:
                                                badgeEventTaskView = badgeEventActivity4.taskView2;
                                                if (badgeEventTaskView == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("taskView2");
                                                    throw null;
                                                }
                                                break;
                                            case 2:
                                                badgeEventTaskView = badgeEventActivity4.taskView3;
                                                if (badgeEventTaskView == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("taskView3");
                                                    throw null;
                                                }
                                                break;
                                            case 3:
                                                badgeEventTaskView = badgeEventActivity4.taskView4;
                                                if (badgeEventTaskView == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("taskView4");
                                                    throw null;
                                                }
                                                break;
                                            case 4:
                                                badgeEventTaskView = badgeEventActivity4.taskView5;
                                                if (badgeEventTaskView == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("taskView5");
                                                    throw null;
                                                }
                                                break;
                                            case 5:
                                                badgeEventTaskView = badgeEventActivity4.taskView6;
                                                if (badgeEventTaskView == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("taskView6");
                                                    throw null;
                                                }
                                                break;
                                            default:
                                                badgeEventTaskView = null;
                                                break;
                                        }
                                        if (badgeEventTaskView != null) {
                                            badgeEventTaskView.setTask(paintingTaskBrief);
                                            badgeEventTaskView.setBadgeEvent(eventInfo);
                                            // Every filled slot gets the same shared
                                            // taskClickListener.
                                            badgeEventTaskView.setOnClickListener(badgeEventActivity4.taskClickListener);
                                        }
                                        index = nextIndex;
                                    } else {
                                        IndexUtils.throwIndexOverflow();
                                        throw null;
                                    }
                                }
                                // After the walk, the event's task id list is replaced with the
                                // ids of every brief in list order, including those beyond the six
                                // slots.
                                Iterable<PaintingTaskBrief> resList = eventInfo.getResList();
                                ArrayList<String> arrayList = new ArrayList<>(IterableUtils.collectionSizeOrDefault(resList, 10));
                                for (PaintingTaskBrief brief : resList) {
                                    arrayList.add(brief.getId());
                                }
                                eventInfo.updateTaskIdList(arrayList);
                                // Runs last, so the share and download buttons and the badge
                                // reflect the tasks just recorded as done.
                                badgeEventActivity4.showFinishedState();
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }

                /**
                 * Arity 1: invoke receives the single Resource that each LiveData emission
                 * carries.
                 */
                public EventStateCallback() {
                    super(1);
                }
            }
            EventStateCallback eventStateCallback = new EventStateCallback();
            // The observer is bound to this activity's lifecycle, so emissions arrive only while
            // the activity is at least started, and observation ends on destroy.
            eventData.observe(this, new LiveDataObserver(eventStateCallback));
            return;
        }
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the reward-ad helper after the base class's teardown.
        this.pageController.destroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The helper is told the screen is no longer in the foreground.
        this.pageController.isResumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.pageController.isResumed = true;
        // finishedAllTasks is checked again on every resume, so returning from another screen
        // refreshes the buttons and badge. Before the event has loaded, this call does nothing.
        showFinishedState();
    }

    /** Share, download and the badge as the event's finished state has them (on resume and once loaded). */
    public final void showFinishedState() {
        String badgeStartButtonUnable;
        String badgeDownloadButtonUnable;
        String badgeTopImgGray;
        // Nothing happens until the event has loaded and badgeEventInfo is set.
        BadgeEventInfo badgeEventInfo = this.badgeEventInfo;
        if (badgeEventInfo != null) {
            // One flag drives everything here. When all tasks are finished, share and download are
            // enabled and show the start button, download button and bright badge images.
            // Otherwise both are disabled and show the Unable images and the gray badge.
            boolean finishedAllTasks = badgeEventInfo.isFinishedAllTasks();
            View view = this.vShare;
            if (view != null) {
                view.setEnabled(finishedAllTasks);
                View view2 = this.vDownload;
                if (view2 != null) {
                    view2.setEnabled(finishedAllTasks);
                    if (finishedAllTasks) {
                        badgeStartButtonUnable = badgeEventInfo.getBadgeStartButton();
                    } else if (!finishedAllTasks) {
                        badgeStartButtonUnable = badgeEventInfo.getBadgeStartButtonUnable();
                    } else {
                        throw new WhenBranchNotMatchedException();
                    }
                    // A null path leaves the view's current background unchanged. The same holds
                    // for the download and badge images below.
                    if (badgeStartButtonUnable != null) {
                        View view3 = this.vShare;
                        if (view3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("vShare");
                            throw null;
                        } else if (AppUtils.isContextValid(view3.getContext())) {
                            ViewBackgroundTarget target = new ViewBackgroundTarget(view3);
                            ((RequestBuilder) RequestOptionsHelper.applyDefaults(Glide.with(view3.getContext()).asDrawable().load(RequestManager.fileUrl(view3.getContext(), badgeStartButtonUnable))).diskCacheStrategy(DiskCacheStrategy.ALL)).into(target);
                        }
                    }
                    if (finishedAllTasks) {
                        badgeDownloadButtonUnable = badgeEventInfo.getBadgeDownloadButton();
                    } else if (!finishedAllTasks) {
                        badgeDownloadButtonUnable = badgeEventInfo.getBadgeDownloadButtonUnable();
                    } else {
                        throw new WhenBranchNotMatchedException();
                    }
                    if (badgeDownloadButtonUnable != null) {
                        View view4 = this.vDownload;
                        if (view4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("vDownload");
                            throw null;
                        } else if (AppUtils.isContextValid(view4.getContext())) {
                            ViewBackgroundTarget target2 = new ViewBackgroundTarget(view4);
                            ((RequestBuilder) RequestOptionsHelper.applyDefaults(Glide.with(view4.getContext()).asDrawable().load(RequestManager.fileUrl(view4.getContext(), badgeDownloadButtonUnable))).diskCacheStrategy(DiskCacheStrategy.ALL)).into(target2);
                        }
                    }
                    if (finishedAllTasks) {
                        badgeTopImgGray = badgeEventInfo.getBadgeTopImgBright();
                    } else if (!finishedAllTasks) {
                        badgeTopImgGray = badgeEventInfo.getBadgeTopImgGray();
                    } else {
                        throw new WhenBranchNotMatchedException();
                    }
                    if (badgeTopImgGray != null) {
                        View view5 = this.vBadge;
                        if (view5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("vBadge");
                            throw null;
                        } else if (AppUtils.isContextValid(view5.getContext())) {
                            ViewBackgroundTarget target3 = new ViewBackgroundTarget(view5);
                            ((RequestBuilder) RequestOptionsHelper.applyDefaults(Glide.with(view5.getContext()).asDrawable().load(RequestManager.fileUrl(view5.getContext(), badgeTopImgGray))).diskCacheStrategy(DiskCacheStrategy.ALL)).into(target3);
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("vDownload");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("vShare");
                throw null;
            }
        }
    }

    /**
     * Does nothing for a null intent. Otherwise it passes the intent to
     * BrandSafetyUtils.detectAdClick with the tag "bolts" before starting the activity.
     */
    public static void startActivityWithSafeDk(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Each touch is reported to DetectTouchUtils first. Dispatch and its return value are left
        // to the base class.
        DetectTouchUtils.activityOnTouch("bolts", motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }
}
