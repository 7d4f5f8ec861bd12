/*
 * Loads one card event by id and drives its screen. onCreate observes the event LiveData from
 * EventRepository. A success result stores eventInfo, binds the views, picks six- or nine-picture
 * artwork, binds the tasks and button listeners, then subscribes to state, data, unlock-task and
 * billing LiveData. A failure result shows a toast, invalidates the pending request and finishes.
 * refreshButtons, bindTasks and the lock loop in onResume all read eventInfo, the bound views and
 * unlockTaskInfoList, so they only do work after that success path, and every LiveData callback is
 * wrapped in FunctionObserver.
 */
package com.norsalix.art.activity;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvonix.lib.ActivityAnimatorUpdateListener;
import com.ixvonix.lib.AdController;
import com.ixvonix.lib.AdControllerFactory;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BillingHandler;
import com.ixvonix.lib.BillingViewModel;
import com.ixvonix.lib.BundleFactory;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.CloseClickListener;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import com.ixvonix.lib.ContextUtils;
import com.ixvonix.lib.DataHandler;
import com.ixvonix.lib.DataViewModel;
import com.ixvonix.lib.EventCountDownTimer;
import com.ixvonix.lib.EventListViewModel;
import com.ixvonix.lib.EventListViewModelFactory;
import com.ixvonix.lib.EventRepository;
import com.ixvonix.lib.EventRequest;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.GetMoreClickListener;
import com.ixvonix.lib.ImageLoader;
import com.ixvonix.lib.IterableUtils;
import kotlin.jvm.internal.Lambda;
import com.ixvonix.lib.LogUtils;
import com.ixvonix.lib.MapUtils;
import com.ixvonix.lib.PreferenceStore;
import com.ixvonix.lib.PurchaseClickListener;
import com.ixvonix.lib.PurchaseHandler;
import com.ixvonix.lib.RequestOptionsHelper;
import com.ixvonix.lib.Resource;
import com.ixvonix.lib.SkuPrice;
import com.ixvonix.lib.StartClickListener;
import com.ixvonix.lib.StateHandler;
import com.ixvonix.lib.StateViewModel;
import com.ixvonix.lib.TaskClickListener;
import com.ixvonix.lib.ToastHelper;
import com.ixvonix.lib.UnlockTaskViewModel;
import com.ixvonix.lib.ViewBackgroundTarget;
import com.paint.by.numbers.coloring.book.R;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.activity.fragment.UnlockDialogFragment;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.CardEventTaskView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Screen for one card event: up to nine visible picture tasks plus one hidden task, with get-more,
 * start and purchase buttons. The event id comes from the "extra_id" intent extra. The view fields
 * stay null until the event data has loaded, so any helper that reads them earlier throws through
 * Intrinsics.throwUninitializedPropertyAccessException.
 */
public final class CardEventActivity extends BaseActivity {
    /**
     * Static, so it outlives this activity instance. buyCardEvent writes the key it was given
     * before checking that the event exists, and nothing in this class resets it.
     */
    @Nullable
    public static String currentEventKey;
    public AppCompatImageView ivTitle;
    public AppCompatImageView ivDescription;
    public AppCompatImageView ivDate;
    public CardEventTaskView taskView1;
    public CardEventTaskView taskView2;
    public CardEventTaskView taskView3;
    public CardEventTaskView taskView4;
    public CardEventTaskView taskView5;
    public CardEventTaskView taskView6;
    public CardEventTaskView taskView7;
    public CardEventTaskView taskView8;
    public CardEventTaskView taskView9;
    /**
     * Slot 0 of getTaskView, so bindTasks gives it entry 0 of the event's res list; entries 1 to 9
     * go to taskView1 to taskView9.
     */
    public CardEventTaskView taskViewHidden;
    /**
     * Left floating button. refreshButtons enables it and its label only while isAllUnlocked is
     * false, and its click goes to GetMoreClickListener.
     */
    public ViewGroup vgGetMore;
    public AppCompatTextView tvGetMore;
    /**
     * Center floating button. refreshButtons toggles only its activated state and never disables
     * it, so StartClickListener still receives taps when start is not possible.
     */
    public ViewGroup vgStart;
    public AppCompatTextView tvStart;
    /**
     * Normally a fixed label. Once every task is unlocked, refreshButtons reuses it for the
     * unlocked-all text and hides the other start labels.
     */
    public AppCompatTextView tvX;
    /**
     * Shows the props count under the start button: the stored count, the event's item count, or
     * the infinity sign when props are unlimited.
     */
    public AppCompatTextView tvStartCount;
    public ViewGroup vgPurchase;
    /**
     * Gets the formatted price of BillingHandler.UNLOCK_PICS_SKU when billingViewModel.inAppPrices
     * emits a map that holds it; otherwise its text stays as the layout set it.
     */
    public AppCompatTextView tvPrice;
    public AppCompatTextView tvUnlockAll;
    /**
     * Assigned only in the event-loaded callback; buyCardEvent throws through its null check if a
     * purchase is started before that.
     */
    public BillingViewModel billingViewModel;
    public DataViewModel dataViewModel;
    /**
     * While true, onBackPressed drops the back press. The unlock dialog's onDismissed and onPause
     * both reset it to false.
     */
    public boolean blockBack;
    /**
     * Read once from the misc_prefs store when the views are bound. With the new event tab it
     * makes the start button active and makes its count show the infinity sign, whatever props are
     * stored.
     */
    public boolean isUnlimitedProps;
    public AppCompatImageView eventStartIcon;
    public View loadingView;
    /**
     * True between onResume and onPause; only those two methods write it here.
     */
    public boolean resumed;
    /**
     * Created in onCreate before the event load starts; the failure branch only checks that it is
     * set before touching EventRepository.
     */
    public EventListViewModel eventListViewModel;
    /**
     * Cancelled in onPause when set; because it is nullable, pausing before any timer exists does
     * nothing.
     */
    @Nullable
    public EventCountDownTimer countDownTimer;
    /**
     * ivVideoIcon, ivPropsIcon and tvFreeCount are looked up by resource name only with the old
     * event tab, and stay null when the layout has no such id, so every use null-checks them.
     */
    @Nullable
    public AppCompatImageView ivVideoIcon;
    @Nullable
    public AppCompatImageView ivPropsIcon;
    @Nullable
    public AppCompatTextView tvFreeCount;

    /**
     * Built on its first getValue, which refreshButtons calls only when the start button is active
     * and animations are on; later refreshes reuse and start the same ValueAnimator.
     */
    @NotNull
    public final Lazy startButtonAnimator$delegate;

    /**
     * One listener shared by every task slot; bindTasks sets it on each slot it fills.
     */
    @NotNull
    public final TaskClickListener taskClickListener;

    /**
     * Null until a success result arrives, and set back to null if that result carries no data.
     * buyCardEvent, showUnlockDialog, refreshButtons, bindTasks and onResume's lock loop all skip
     * their work while it is null.
     */
    @Nullable
    public CardEventInfo eventInfo;
    public ConstraintLayout clContainer;
    public ConstraintLayout clTasks;
    public AppCompatImageView ivClose;

    /**
     * Ids that startTask refuses to open, logging instead. The set keeps insertion order and gives
     * constant-time lookups.
     */
    @NotNull
    public final LinkedHashSet processingTaskIds = new LinkedHashSet<>();

    /** The tasks unlocked by a video (the database's list), kept current while the event is shown. */
    @NotNull
    public List<UnlockTaskInfo> unlockTaskInfoList = new ArrayList<>();

    /**
     * Both ad controllers are switched active in onResume, inactive in onPause and destroyed in
     * onDestroy.
     */
    @NotNull
    public AdController topAdController = AdControllerFactory.createTopController();

    @NotNull
    public AdController bottomAdController = AdControllerFactory.createBottomController();

    /**
     * Only prepares the lazy animator and the shared task click listener; no view exists yet
     * because the layout is set in onCreate.
     */
    public CardEventActivity() {
        // Lazily builds the pulsing scale animation of the start button
        final class StartButtonAnimatorInitializer extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                // Seven keyframes alternate between 1.0 and 0.9, so one 1000 ms run after a 500 ms
                // delay gives three dips and ends at full size; each value reaches the update
                // listener.
                ValueAnimator animator = ValueAnimator.ofFloat(1.0F, 0.9F, 1.0F, 0.9F, 1.0F, 0.9F, 1.0F);
                CardEventActivity activity = CardEventActivity.this;
                animator.addUpdateListener(new ActivityAnimatorUpdateListener(activity, 2));
                animator.addListener(new StartButtonAnimatorListener(activity));
                // Repeat count 0 means one run per start() call, so the pulse recurs only when
                // refreshButtons starts it again.
                animator.setRepeatCount(0);
                animator.setStartDelay(500L);
                animator.setDuration(1000L);
                return animator;
            }

            public StartButtonAnimatorInitializer() {
                super(0);
            }
        }
        startButtonAnimator$delegate = LazyKt.lazy(new StartButtonAnimatorInitializer());
        taskClickListener = new TaskClickListener(this, 7);
    }

    /**
     * Takes the activity as a parameter and hides its loading view (8 is View.GONE); throws
     * through the null check if called before the views are bound.
     */
    public static final void hideLoading(CardEventActivity cardEventActivity) {
        View view = cardEventActivity.loadingView;
        if (view != null) {
            view.setVisibility(8);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("loadingView");
            throw null;
        }
    }

    // Index 0 is the hidden task view, 1-9 are the visible task slots
    public final CardEventTaskView getTaskView(int i) {
        if (i == 0) {
            CardEventTaskView view = this.taskViewHidden;
            if (view != null) {
                return view;
            }
            Intrinsics.throwUninitializedPropertyAccessException("taskViewHidden");
            throw null;
        } else if (i == 1) {
            CardEventTaskView view = this.taskView1;
            if (view != null) {
                return view;
            }
            Intrinsics.throwUninitializedPropertyAccessException("taskView1");
            throw null;
        } else if (i == 2) {
            CardEventTaskView view = this.taskView2;
            if (view != null) {
                return view;
            }
            Intrinsics.throwUninitializedPropertyAccessException("taskView2");
            throw null;
        } else if (i == 3) {
            CardEventTaskView view = this.taskView3;
            if (view != null) {
                return view;
            }
            Intrinsics.throwUninitializedPropertyAccessException("taskView3");
            throw null;
        } else if (i == 4) {
            CardEventTaskView view = this.taskView4;
            if (view != null) {
                return view;
            }
            Intrinsics.throwUninitializedPropertyAccessException("taskView4");
            throw null;
        } else if (i == 5) {
            CardEventTaskView view = this.taskView5;
            if (view != null) {
                return view;
            }
            Intrinsics.throwUninitializedPropertyAccessException("taskView5");
            throw null;
        } else if (i == 6) {
            CardEventTaskView view = this.taskView6;
            if (view != null) {
                return view;
            }
            Intrinsics.throwUninitializedPropertyAccessException("taskView6");
            throw null;
        } else if (i == 7) {
            CardEventTaskView view = this.taskView7;
            if (view != null) {
                return view;
            }
            Intrinsics.throwUninitializedPropertyAccessException("taskView7");
            throw null;
        } else if (i == 8) {
            CardEventTaskView view = this.taskView8;
            if (view != null) {
                return view;
            }
            Intrinsics.throwUninitializedPropertyAccessException("taskView8");
            throw null;
        } else if (i != 9) {
            return null;
        } else {
            CardEventTaskView view = this.taskView9;
            if (view != null) {
                return view;
            }
            Intrinsics.throwUninitializedPropertyAccessException("taskView9");
            throw null;
        }
    }

    /**
     * Opens the painting screen for one task, unless its id is in processingTaskIds, in which case
     * it only logs. Share info is prepared first from the brief: a missing gif preview or designer
     * name becomes an empty string, and the flag argument is true only for task type 1.
     */
    public final void startTask(PaintingTaskBrief paintingTaskBrief) {
        String id = paintingTaskBrief.getId();
        if (!this.processingTaskIds.contains(id)) {
            PaintingApplication.ShareDialogLauncher shareDialogLauncher = PaintingApplication.shareDialogLauncher;
            String gifPreview = paintingTaskBrief.getGifPreview();
            if (gifPreview == null) {
                gifPreview = "";
            }
            String preview = paintingTaskBrief.getPreview(false, false);
            String designerName = paintingTaskBrief.getDesignerName();
            PaintingApplication.ShareDialogLauncher.prepareShareInfo(gifPreview, preview, designerName == null ? "" : designerName, paintingTaskBrief.getTaskType() == 1, null, 48);
            // In restricted mode the method throws here instead of launching, after the share info
            // has already been prepared.
            if (FeatureFlags.isRestricted()) {
                Intrinsics.checkNotNullParameter(id, "id");
                throw new RuntimeException("Should not be here");
            }
            // The painting screen is told the task came from card_event; with the new event tab
            // the intent is also marked with is_card_task.
            Intent intent = PaintingTaskActivity.IntentFactory.createIntent(this, id, "card_event", null, null, null, null, null, null, 1016);
            Boolean enableNewEventTab = FeatureFlags.enableNewEventTab;
            Intrinsics.checkNotNullExpressionValue(enableNewEventTab, "enableNewEventTab");
            if (enableNewEventTab.booleanValue()) {
                intent.putExtra("is_card_task", true);
            }
            // Launches through safeStartActivity, which passes the intent to brand-safety click
            // detection before starting it.
            safeStartActivity(this, intent);
            return;
        }
        LogUtils.logJoined("Task ", id, " is in processing.", "CardEventActivity");
    }

    /**
     * Starts the in-app purchase that unlocks the event's pictures, and does nothing until
     * eventInfo is loaded. The key is stored in currentEventKey first, so it stays set even when
     * the event lookup fails and only a retry toast is shown. On success the click is logged with
     * the loaded event's id, not with eventKey.
     */
    public final void buyCardEvent(String eventKey) {
        CardEventInfo cardEventInfo = this.eventInfo;
        if (cardEventInfo != null) {
            currentEventKey = eventKey;
            // The key must name an event known to CardEventInfo.companion; otherwise no purchase
            // is launched.
            boolean hasEvent = CardEventInfo.companion.getEvent(eventKey) != null;
            if (hasEvent) {
                BillingViewModel viewModel = this.billingViewModel;
                if (viewModel != null) {
                    // The purchase goes through billingViewModel for the in-app product named
                    // here; the analytics event is sent only after launchPurchase returns.
                    BillingViewModel.launchPurchase(viewModel, this, "1.99_unlock_card_event_pics", "inapp", null, 56);
                    Context context = Analytics.context;
                    Bundle bundle = new Bundle();
                    bundle.putString("eventKey", cardEventInfo.getId());
                    Unit unit = Unit.INSTANCE;
                    Analytics.tracker.logEvent(bundle, "CardEvent_BuyButton_onClick");
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
                throw null;
            } else {
                int style = ToastHelper.style;
                ToastHelper.instance.makeToast(this, R.string.toast_message_fail_try_again, 0).show();
            }
        }
    }

    /**
     * Opens the unlock dialog for one task of the loaded event. The dialog's arguments are the
     * event id, the task's preview URL, the task id and its type.
     */
    public final void showUnlockDialog(String taskId) {
        CardEventInfo cardEventInfo = this.eventInfo;
        if (cardEventInfo != null) {
            String previewUrl = null;
            int taskType = 1;
            // Scans all ten slots, so if the same task id sits in two slots, the later slot's
            // preview and type win; taskType stays 1 when no slot matches.
            for (int index = 0; index < 10; index++) {
                CardEventTaskView taskView = getTaskView(index);
                if (taskView != null) {
                    PaintingTaskBrief taskBrief = taskView.getTaskBrief();
                    if (Intrinsics.areEqual(taskBrief != null ? taskBrief.getId() : null, taskId)) {
                        PaintingTaskBrief previewBrief = taskView.getTaskBrief();
                        previewUrl = previewBrief != null ? previewBrief.getPreview(false, false) : null;
                        PaintingTaskBrief typeBrief = taskView.getTaskBrief();
                        taskType = typeBrief != null ? typeBrief.getTaskType() : 1;
                    }
                }
            }
            // No dialog appears when no slot holds the task, when the matching task has no
            // preview, or when the event has no id.
            if (previewUrl != null) {
                String eventId = cardEventInfo.getId();
                if (eventId == null) {
                    return;
                }
                UnlockDialogFragment unlockDialogFragment = new UnlockDialogFragment();
                // Not cancelable, so a back press or an outside tap does not close it; the
                // dialog's own actions end it, and onDismissed then clears blockBack.
                unlockDialogFragment.setCancelable(false);
                Bundle arguments = MapUtils.bundleOf("id", eventId, "preview_url", previewUrl);
                arguments.putString("task_id", taskId);
                arguments.putInt("task_type", taskType);
                unlockDialogFragment.setArguments(arguments);
                // The listener is set directly on the fragment instance, not through its
                // arguments.
                unlockDialogFragment.listener = new UnlockDialogFragment.Listener() {
                    @Override
                    public final void onDismissed() {
                        CardEventActivity.this.blockBack = false;
                    }

                    @Override
                    public final void onUnlockTask(@NotNull String unlockedTaskId) {
                        // Opens the painting screen for each slot whose task matches the unlocked
                        // id; startTask still skips ids listed in processingTaskIds.
                        for (int i = 0; i < 10; i++) {
                            CardEventActivity activity = CardEventActivity.this;
                            String eventKey = CardEventActivity.currentEventKey;
                            CardEventTaskView taskView = activity.getTaskView(i);
                            if (taskView != null) {
                                CardEventActivity cardEventActivity = CardEventActivity.this;
                                PaintingTaskBrief taskBrief = taskView.getTaskBrief();
                                if (Intrinsics.areEqual(taskBrief != null ? taskBrief.getId() : null, unlockedTaskId)) {
                                    cardEventActivity.startTask(taskBrief);
                                }
                            }
                        }
                    }
                };
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                unlockDialogFragment.show(supportFragmentManager, "card_event_unlock");
                // Passing null clears every slot's highlight, since highlightTask never matches a
                // null id.
                highlightTask(null);
            }
        }
    }

    /**
     * Recomputes the three floating buttons from eventInfo: enabled or activated state, background
     * artwork, icons and count labels. It runs after binding and on every onResume, and returns at
     * once while eventInfo is null. It expects every view from the bind step to be set and throws
     * through the null checks otherwise.
     */
    public final void refreshButtons() {
        CardEventInfo cardEventInfo = this.eventInfo;
        if (cardEventInfo == null) {
            return;
        }
        // Get-more and purchase share one rule: they are usable only while some task is still
        // locked.
        boolean canGetMore = !cardEventInfo.isAllUnlocked();
        ViewGroup getMoreGroup = this.vgGetMore;
        if (getMoreGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vgGetMore");
            throw null;
        }
        getMoreGroup.setEnabled(canGetMore);
        AppCompatTextView getMoreText = this.tvGetMore;
        if (getMoreText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvGetMore");
            throw null;
        }
        getMoreText.setEnabled(canGetMore);
        // Picks the enabled or disabled artwork; a null URL leaves the current background
        // untouched.
        String imgGetMore = canGetMore ? cardEventInfo.getImgGetMore() : !canGetMore ? cardEventInfo.getImgGetMoreUnable() : null;
        if (imgGetMore != null) {
            ViewGroup getMoreBackground = this.vgGetMore;
            if (getMoreBackground == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vgGetMore");
                throw null;
            }
            // Glide refuses to start a load for a destroyed activity, so the load is skipped when
            // the context is no longer alive. The image is cached on disk in both source and
            // transformed form.
            if (ContextUtils.isAlive(getMoreBackground.getContext())) {
                ViewBackgroundTarget target = new ViewBackgroundTarget(getMoreBackground);
                ((RequestBuilder) RequestOptionsHelper.applyDefaults(Glide.with(getMoreBackground.getContext()).asDrawable().load(imgGetMore))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)).into(target);
            }
        }
        // The props icon exists only with the old tab layout. When present, it takes the fixed
        // drawable under the new tab and the event's start-props image otherwise.
        String imgStartProps = canGetMore ? cardEventInfo.getImgStartProps() : !canGetMore ? cardEventInfo.getImgStartPropsUnable() : null;
        if (imgStartProps != null) {
            AppCompatImageView propsIcon = this.ivPropsIcon;
            if (propsIcon != null) {
                Boolean newEventTab = FeatureFlags.enableNewEventTab;
                Intrinsics.checkNotNullExpressionValue(newEventTab, "enableNewEventTab");
                if (newEventTab.booleanValue()) {
                    propsIcon.setImageResource(R.drawable.top_gather_props_icon);
                } else {
                    ImageLoader.load(propsIcon, imgStartProps, null);
                }
            }
        }
        cardEventInfo.getImgGetMore();
        cardEventInfo.getImgGetMoreUnable();
        boolean isAllUnlocked = cardEventInfo.isAllUnlocked();
        Boolean enableNewEventTab = FeatureFlags.enableNewEventTab;
        boolean canStart;
        // Start is possible when the props on hand reach getLotteryPropsNum and a task is still
        // locked. Under the new tab the props come from prefEventsPropsCount, and unlimited props
        // skip both checks: 3 props against a cost of 5 gives false, while 5 props with one locked
        // task gives true. Under the old tab the save info's item count is compared instead.
        if (enableNewEventTab.booleanValue()) {
            int propsCount = PreferenceStore.getPrefs().getInt("prefEventsPropsCount", 0);
            canStart = this.isUnlimitedProps || (propsCount >= cardEventInfo.getLotteryPropsNum() && !isAllUnlocked);
        } else {
            canStart = cardEventInfo.getCardEventSaveInfo().getItemCount() >= cardEventInfo.getLotteryPropsNum() && !isAllUnlocked;
        }
        ViewGroup startGroup = this.vgStart;
        if (startGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vgStart");
            throw null;
        }
        // Only the activated state tracks canStart; the start group is never disabled here.
        startGroup.setActivated(canStart);
        String imgStartButton = canStart ? cardEventInfo.getImgStartButton() : !canStart ? cardEventInfo.getImgStartButtonUnable() : null;
        if (imgStartButton != null) {
            ViewGroup startBackground = this.vgStart;
            if (startBackground == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vgStart");
                throw null;
            }
            if (ContextUtils.isAlive(startBackground.getContext())) {
                ViewBackgroundTarget target = new ViewBackgroundTarget(startBackground);
                ((RequestBuilder) RequestOptionsHelper.applyDefaults(Glide.with(startBackground.getContext()).asDrawable().load(imgStartButton))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)).into(target);
            }
        }
        String startPropsIcon = canStart ? cardEventInfo.getImgStartProps() : !canStart ? cardEventInfo.getImgStartPropsUnable() : null;
        if (startPropsIcon != null) {
            if (enableNewEventTab.booleanValue()) {
                AppCompatImageView startIcon = this.eventStartIcon;
                if (startIcon != null) {
                    startIcon.setImageResource(R.drawable.top_gather_props_icon);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("eventStartIcon");
                    throw null;
                }
            } else {
                AppCompatImageView startIcon = this.eventStartIcon;
                if (startIcon != null) {
                    ImageLoader.load(startIcon, startPropsIcon, null);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("eventStartIcon");
                    throw null;
                }
            }
        }
        // The pulse runs only when start is possible and animations are not disabled app-wide; the
        // first such call builds the lazy animator.
        if (canStart && !PaintingApplication.animationsDisabled) {
            Object value = this.startButtonAnimator$delegate.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "<get-startButtonAnimator>(...)");
            ((ValueAnimator) value).start();
        }
        // Once everything is unlocked, the start count, label and icon are hidden, and tvX carries
        // the unlocked-all text instead.
        if (isAllUnlocked) {
            AppCompatTextView startText = this.tvStart;
            if (startText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvStart");
                throw null;
            }
            startText.setVisibility(8);
            AppCompatTextView startCountText = this.tvStartCount;
            if (startCountText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvStartCount");
                throw null;
            }
            startCountText.setVisibility(8);
            AppCompatTextView xText = this.tvX;
            if (xText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvX");
                throw null;
            }
            xText.setText(getString(R.string.princess_event_unlocked_all));
            AppCompatImageView startIcon = this.eventStartIcon;
            if (startIcon == null) {
                Intrinsics.throwUninitializedPropertyAccessException("eventStartIcon");
                throw null;
            }
            startIcon.setVisibility(8);
        } else {
            AppCompatTextView startCountText = this.tvStartCount;
            if (startCountText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvStartCount");
                throw null;
            }
            startCountText.setEnabled(canStart);
            AppCompatTextView countText = this.tvStartCount;
            if (countText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvStartCount");
                throw null;
            }
            String count;
            // Count text under the new tab is the infinity sign for unlimited props, or else the
            // stored prefEventsPropsCount (0 when missing). Under the old tab it is the save
            // info's item count.
            if (enableNewEventTab.booleanValue()) {
                if (this.isUnlimitedProps) {
                    count = "∞";
                } else {
                    count = String.valueOf(PreferenceStore.getPrefs().getInt("prefEventsPropsCount", 0));
                }
            } else {
                count = String.valueOf(cardEventInfo.getCardEventSaveInfo().getItemCount());
            }
            countText.setText(count);
        }
        // Purchase follows the same locked-task rule as get-more, read again from eventInfo.
        boolean canPurchase = !cardEventInfo.isAllUnlocked();
        String imgBuyButton = canPurchase ? cardEventInfo.getImgBuyButton() : !canPurchase ? cardEventInfo.getImgBuyButtonUnable() : null;
        if (imgBuyButton != null) {
            ViewGroup purchaseBackground = this.vgPurchase;
            if (purchaseBackground == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vgPurchase");
                throw null;
            }
            if (ContextUtils.isAlive(purchaseBackground.getContext())) {
                ViewBackgroundTarget target = new ViewBackgroundTarget(purchaseBackground);
                ((RequestBuilder) RequestOptionsHelper.applyDefaults(Glide.with(purchaseBackground.getContext()).asDrawable().load(imgBuyButton))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)).into(target);
            }
        }
        ViewGroup purchaseGroup = this.vgPurchase;
        if (purchaseGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vgPurchase");
            throw null;
        }
        purchaseGroup.setEnabled(canPurchase);
        AppCompatTextView priceText = this.tvPrice;
        if (priceText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvPrice");
            throw null;
        }
        priceText.setEnabled(canPurchase);
    }

    /**
     * Highlights exactly the slots whose task id equals taskId and clears the rest. Slots without
     * a task are never highlighted, and a null taskId highlights none.
     */
    public final void highlightTask(String taskId) {
        for (int i = 0; i < 10; i++) {
            CardEventTaskView taskView = getTaskView(i);
            if (taskView != null) {
                PaintingTaskBrief taskBrief = taskView.getTaskBrief();
                taskView.setHighlight(taskId != null && Intrinsics.areEqual(taskBrief != null ? taskBrief.getId() : null, taskId));
            }
        }
    }

    /** Whether the task was unlocked by a video (it is in unlockTaskInfoList). */
    public final boolean isUnlockedByVideo(String taskId) {
        // Linear scan over the list last delivered by the unlock-task observer; a null taskId
        // never matches.
        for (UnlockTaskInfo info : this.unlockTaskInfoList) {
            if (info.taskId.equals(taskId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Pairs res-list entries with slots by position through getTaskView: entry 0 goes to the
     * hidden slot, entry 5 to taskView5, and entries after the tenth are skipped. Does nothing
     * while eventInfo or the list is null. It runs on load and whenever the unlock-task list
     * changes, re-binding the same views, so each lock reflects the latest lists.
     */
    public final void bindTasks(List<PaintingTaskBrief> list) {
        CardEventInfo cardEventInfo = this.eventInfo;
        if (cardEventInfo != null) {
            if (list != null) {
                int i = 0;
                for (Object next : list) {
                    int nextIndex = i + 1;
                    // The index turns negative only after int overflow, which throws rather than
                    // binding a wrong slot.
                    if (i >= 0) {
                        PaintingTaskBrief paintingTaskBrief = (PaintingTaskBrief) next;
                        CardEventTaskView taskView = getTaskView(i);
                        if (taskView != null) {
                            taskView.setCardEvent(cardEventInfo);
                            taskView.setTask(paintingTaskBrief);
                            taskView.setOnClickListener(this.taskClickListener);
                            // A task is shown locked unless its id is in the save info's unlocked
                            // list or a video unlocked it.
                            taskView.setLock(!cardEventInfo.getCardEventSaveInfo().getUnlockedTaskIdList().contains(paintingTaskBrief.getId()) && !isUnlockedByVideo(paintingTaskBrief.getId()));
                        }
                        i = nextIndex;
                    } else {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        if (!this.blockBack) {
            super.onBackPressed();
        }
    }

    /**
     * The layout is set first, but the views are looked up only after the event loads. Without an
     * extra_id the activity finishes at once. The event LiveData is observed with this activity as
     * lifecycle owner, so results arrive only while it is started.
     */
    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_card_event);
        Intent intent = getIntent();
        String eventId;
        if (intent != null) {
            eventId = intent.getStringExtra("extra_id");
        } else {
            eventId = null;
        }
        if (eventId != null) {
            Application application = getApplication();
            Intrinsics.checkNotNullExpressionValue(application, "application");
            EventListViewModelFactory factory = new EventListViewModelFactory(application);
            this.eventListViewModel = new ViewModelProvider(this, factory).get(EventListViewModel.class);
            LinkedHashMap eventCache = EventRepository.eventCache;
            LiveData eventData = EventRepository.instance.loadEvent(eventId);
            // Kept for the failure branch, which looks up and invalidates the request stored under
            // this id.
            String key = eventId;
            final class EventLoadedCallback extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object o) {
                    Resource resource = (Resource) o;
                    // Status ordinal 0 carries the loaded event and 1 means the fetch failed; any
                    // other status is ignored, and the observer waits for the next value.
                    int ordinal = resource.status.ordinal();
                    if (ordinal != 0) {
                        if (ordinal == 1) {
                            int style = ToastHelper.style;
                            ToastHelper.instance.makeToast(CardEventActivity.this,
                                    R.string.toast_message_failed_to_fetch_picture,
                                    1).show();
                            if (CardEventActivity.this.eventListViewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("eventListViewModel");
                                throw null;
                            }
                            String requestKey = key;
                            Intrinsics.checkNotNullParameter(requestKey, "key");
                            // Invalidates the request stored in EventRepository.requests for this
                            // id, if there is one, before the screen finishes.
                            EventRequest request = (EventRequest) EventRepository.requests.get(requestKey);
                            if (request != null) {
                                int flags = EventRequest.flags;
                                request.invalidate(true);
                            }
                            CardEventActivity.this.finish();
                        }
                    } else {
                        CardEventActivity activity = CardEventActivity.this;
                        CardEventInfo loadedInfo = (CardEventInfo) resource.data;
                        // eventInfo is assigned before the null check, so a success result with no
                        // data leaves it null and closes the screen.
                        activity.eventInfo = loadedInfo;
                        if (loadedInfo == null) {
                            activity.finish();
                        } else {
                            // The guide dialog is recorded as shown on the first successful load,
                            // once per save info.
                            if (!loadedInfo.getCardEventSaveInfo().getShownGuideDialog()) {
                                loadedInfo.recordShownGuideDialog();
                            }
                            CardEventActivity viewHost = CardEventActivity.this;
                            CardEventInfo info = viewHost.eventInfo;
                            if (info != null) {
                                Intent hostIntent = viewHost.getIntent();
                                String extraId;
                                if (hostIntent != null) {
                                    extraId = hostIntent.getStringExtra("extra_id");
                                } else {
                                    extraId = null;
                                }
                                // All view binding and wiring below depends on extra_id still
                                // being on the intent; the billing setup after this block does
                                // not.
                                if (extraId != null) {
                                    SharedPreferences sharedPreferences = viewHost.getApplicationContext()
                                            .getSharedPreferences("misc_prefs", 0);
                                    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
                                    // Read once here; refreshButtons uses this stored value.
                                    viewHost.isUnlimitedProps = sharedPreferences.getBoolean("prefIsUnlimitedPropsCount", false);
                                    // Each lookup throws through its null check if the layout has
                                    // no view with that id.
                                    View containerView = viewHost.findViewById(R.id.cl_container);
                                    Intrinsics.checkNotNullExpressionValue(containerView, "findViewById(R.id.cl_container)");
                                    viewHost.clContainer = (ConstraintLayout) containerView;
                                    View titleView = viewHost.findViewById(R.id.iv_title);
                                    Intrinsics.checkNotNullExpressionValue(titleView, "findViewById(R.id.iv_title)");
                                    viewHost.ivTitle = (AppCompatImageView) titleView;
                                    View descriptionView = viewHost.findViewById(R.id.iv_description);
                                    Intrinsics.checkNotNullExpressionValue(descriptionView, "findViewById(R.id.iv_description)");
                                    viewHost.ivDescription = (AppCompatImageView) descriptionView;
                                    View dateView = viewHost.findViewById(R.id.iv_date);
                                    Intrinsics.checkNotNullExpressionValue(dateView, "findViewById(R.id.iv_date)");
                                    viewHost.ivDate = (AppCompatImageView) dateView;
                                    View tasksView = viewHost.findViewById(R.id.cl_tasks);
                                    Intrinsics.checkNotNullExpressionValue(tasksView, "findViewById(R.id.cl_tasks)");
                                    viewHost.clTasks = (ConstraintLayout) tasksView;
                                    View task1View = viewHost.findViewById(R.id.task_1);
                                    Intrinsics.checkNotNullExpressionValue(task1View, "findViewById(R.id.task_1)");
                                    viewHost.taskView1 = (CardEventTaskView) task1View;
                                    View task2View = viewHost.findViewById(R.id.task_2);
                                    Intrinsics.checkNotNullExpressionValue(task2View, "findViewById(R.id.task_2)");
                                    viewHost.taskView2 = (CardEventTaskView) task2View;
                                    View task3View = viewHost.findViewById(R.id.task_3);
                                    Intrinsics.checkNotNullExpressionValue(task3View, "findViewById(R.id.task_3)");
                                    viewHost.taskView3 = (CardEventTaskView) task3View;
                                    View task4View = viewHost.findViewById(R.id.task_4);
                                    Intrinsics.checkNotNullExpressionValue(task4View, "findViewById(R.id.task_4)");
                                    viewHost.taskView4 = (CardEventTaskView) task4View;
                                    View task5View = viewHost.findViewById(R.id.task_5);
                                    Intrinsics.checkNotNullExpressionValue(task5View, "findViewById(R.id.task_5)");
                                    viewHost.taskView5 = (CardEventTaskView) task5View;
                                    View task6View = viewHost.findViewById(R.id.task_6);
                                    Intrinsics.checkNotNullExpressionValue(task6View, "findViewById(R.id.task_6)");
                                    viewHost.taskView6 = (CardEventTaskView) task6View;
                                    View task7View = viewHost.findViewById(R.id.task_7);
                                    Intrinsics.checkNotNullExpressionValue(task7View, "findViewById(R.id.task_7)");
                                    viewHost.taskView7 = (CardEventTaskView) task7View;
                                    View task8View = viewHost.findViewById(R.id.task_8);
                                    Intrinsics.checkNotNullExpressionValue(task8View, "findViewById(R.id.task_8)");
                                    viewHost.taskView8 = (CardEventTaskView) task8View;
                                    View task9View = viewHost.findViewById(R.id.task_9);
                                    Intrinsics.checkNotNullExpressionValue(task9View, "findViewById(R.id.task_9)");
                                    viewHost.taskView9 = (CardEventTaskView) task9View;
                                    View hiddenTaskView = viewHost.findViewById(R.id.task_hidden);
                                    Intrinsics.checkNotNullExpressionValue(hiddenTaskView, "findViewById(R.id.task_hidden)");
                                    viewHost.taskViewHidden = (CardEventTaskView) hiddenTaskView;
                                    View getMoreButton = viewHost.findViewById(R.id.cl_floating_button_left);
                                    Intrinsics.checkNotNullExpressionValue(getMoreButton, "findViewById(R.id.cl_floating_button_left)");
                                    viewHost.vgGetMore = (ViewGroup) getMoreButton;
                                    View getMoreLabel = viewHost.findViewById(R.id.tv_get_more);
                                    Intrinsics.checkNotNullExpressionValue(getMoreLabel, "findViewById(R.id.tv_get_more)");
                                    viewHost.tvGetMore = (AppCompatTextView) getMoreLabel;
                                    View startButton = viewHost.findViewById(R.id.cl_floating_button_center);
                                    Intrinsics.checkNotNullExpressionValue(startButton, "findViewById(R.id.cl_floating_button_center)");
                                    viewHost.vgStart = (ViewGroup) startButton;
                                    View startLabel = viewHost.findViewById(R.id.tv_start);
                                    Intrinsics.checkNotNullExpressionValue(startLabel, "findViewById(R.id.tv_start)");
                                    viewHost.tvStart = (AppCompatTextView) startLabel;
                                    View xLabel = viewHost.findViewById(R.id.tv_x);
                                    Intrinsics.checkNotNullExpressionValue(xLabel, "findViewById(R.id.tv_x)");
                                    viewHost.tvX = (AppCompatTextView) xLabel;
                                    View startCountLabel = viewHost.findViewById(R.id.tv_start_count);
                                    Intrinsics.checkNotNullExpressionValue(startCountLabel, "findViewById(R.id.tv_start_count)");
                                    viewHost.tvStartCount = (AppCompatTextView) startCountLabel;
                                    View purchaseButton = viewHost.findViewById(R.id.ll_floating_button_right);
                                    Intrinsics.checkNotNullExpressionValue(purchaseButton, "findViewById(R.id.ll_floating_button_right)");
                                    viewHost.vgPurchase = (ViewGroup) purchaseButton;
                                    View priceLabel = viewHost.findViewById(R.id.tv_price);
                                    Intrinsics.checkNotNullExpressionValue(priceLabel, "findViewById(R.id.tv_price)");
                                    viewHost.tvPrice = (AppCompatTextView) priceLabel;
                                    View unlockAllLabel = viewHost.findViewById(R.id.tv_unlock_all);
                                    Intrinsics.checkNotNullExpressionValue(unlockAllLabel, "findViewById(R.id.tv_unlock_all)");
                                    viewHost.tvUnlockAll = (AppCompatTextView) unlockAllLabel;
                                    View closeView = viewHost.findViewById(com.ironsource.sdk.mediation.R.id.iv_close);
                                    Intrinsics.checkNotNullExpressionValue(closeView, "findViewById(R.id.iv_close)");
                                    viewHost.ivClose = (AppCompatImageView) closeView;
                                    View loadingIndicator = viewHost.findViewById(R.id.loading);
                                    Intrinsics.checkNotNullExpressionValue(loadingIndicator, "findViewById(R.id.loading)");
                                    viewHost.loadingView = loadingIndicator;
                                    View validIconView = viewHost.findViewById(R.id.iv_valid_icon);
                                    Intrinsics.checkNotNullExpressionValue(validIconView, "findViewById(R.id.iv_valid_icon)");
                                    AppCompatImageView validIcon = (AppCompatImageView) validIconView;
                                    View startIconView = viewHost.findViewById(R.id.iv_start_icon);
                                    Intrinsics.checkNotNullExpressionValue(startIconView, "findViewById(R.id.iv_start_icon)");
                                    viewHost.eventStartIcon = (AppCompatImageView) startIconView;
                                    // These views only exist in some layouts, so they are looked up by name
                                    if (!FeatureFlags.enableNewEventTab) {
                                        int videoIconId = viewHost.getResources()
                                                .getIdentifier("iv_video_icon", "id", viewHost.getPackageName());
                                        int propsIconId = viewHost.getResources()
                                                .getIdentifier("iv_props_icon", "id", viewHost.getPackageName());
                                        int freeCountId = viewHost.getResources()
                                                .getIdentifier("tv_free_count", "id", viewHost.getPackageName());
                                        if (videoIconId != 0) {
                                            viewHost.ivVideoIcon = (AppCompatImageView) viewHost.findViewById(videoIconId);
                                        }
                                        if (propsIconId != 0) {
                                            viewHost.ivPropsIcon = (AppCompatImageView) viewHost.findViewById(propsIconId);
                                        }
                                        if (freeCountId != 0) {
                                            viewHost.tvFreeCount = (AppCompatTextView) viewHost.findViewById(freeCountId);
                                        }
                                    }
                                    // Task slots 7-9 are only shown for events with at least seven pictures
                                    int index = 7;
                                    while (true) {
                                        int visibility = 8;
                                        if (index >= 10) {
                                            break;
                                        }
                                        View slotView = viewHost.getTaskView(index);
                                        if (slotView != null) {
                                            // For example, wallpaperNum 6 sets slots 7 to 9 to
                                            // GONE (8), while 7 or more sets them VISIBLE (0).
                                            // Slots 0 to 6 keep the layout's visibility.
                                            if (info.getWallpaperNum() >= 7) {
                                                visibility = 0;
                                            }
                                            slotView.setVisibility(visibility);
                                        }
                                        index++;
                                    }
                                    int wallpaperNum = info.getWallpaperNum();
                                    String backgroundUrl;
                                    // A wallpaperNum of 0 to 6 uses the six-picture background;
                                    // any other value, including a negative one, uses the
                                    // nine-picture one.
                                    if ((wallpaperNum >= 0 && wallpaperNum < 7 ? 1 : 0) != 0) {
                                        backgroundUrl = info.getBackgroundSix();
                                    } else {
                                        backgroundUrl = info.getBackgroundNine();
                                    }
                                    if (backgroundUrl != null) {
                                        View container = viewHost.clContainer;
                                        if (container == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("clContainer");
                                            throw null;
                                        }
                                        if (ContextUtils.isAlive(container.getContext())) {
                                            ViewBackgroundTarget target = new ViewBackgroundTarget(container);
                                            ((RequestBuilder) RequestOptionsHelper.applyDefaults(Glide.with(container.getContext()).asDrawable()
                                                    .load(backgroundUrl)).diskCacheStrategy(DiskCacheStrategy.ALL))
                                                    .into(target);
                                        }
                                    }
                                    int lotteryWallpaperNum = info.getWallpaperNum();
                                    String lotteryAreaUrl;
                                    // The task-area art follows the same six-or-nine split as the
                                    // background.
                                    if ((lotteryWallpaperNum >= 0 && lotteryWallpaperNum < 7 ? 1 : 0) != 0) {
                                        lotteryAreaUrl = info.getBgLotteryAreaSix();
                                    } else {
                                        lotteryAreaUrl = info.getBgLotteryAreaNine();
                                    }
                                    if (lotteryAreaUrl != null) {
                                        View tasksArea = viewHost.clTasks;
                                        if (tasksArea == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("clTasks");
                                            throw null;
                                        }
                                        if (ContextUtils.isAlive(tasksArea.getContext())) {
                                            ViewBackgroundTarget target = new ViewBackgroundTarget(tasksArea);
                                            ((RequestBuilder) RequestOptionsHelper.applyDefaults(Glide.with(tasksArea.getContext()).asDrawable()
                                                    .load(lotteryAreaUrl)).diskCacheStrategy(DiskCacheStrategy.ALL))
                                                    .into(target);
                                        }
                                    }
                                    String imgTitle = info.getImgTitle();
                                    if (imgTitle != null) {
                                        AppCompatImageView titleImage = viewHost.ivTitle;
                                        if (titleImage == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("ivTitle");
                                            throw null;
                                        }
                                        ImageLoader.load(titleImage, imgTitle, null);
                                    }
                                    Boolean enableNewEventTab = FeatureFlags.enableNewEventTab;
                                    // The new event tab hides the description and date images
                                    // instead of loading them.
                                    if (!enableNewEventTab) {
                                        String imgDesc = info.getImgDesc();
                                        if (imgDesc != null) {
                                            AppCompatImageView descriptionImage = viewHost.ivDescription;
                                            if (descriptionImage == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("ivDescription");
                                                throw null;
                                            }
                                            ImageLoader.load(descriptionImage, imgDesc, null);
                                        }
                                    } else {
                                        View descriptionImage = viewHost.ivDescription;
                                        if (descriptionImage == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("ivDescription");
                                            throw null;
                                        }
                                        descriptionImage.setVisibility(8);
                                    }
                                    if (!enableNewEventTab) {
                                        String imgTime = info.getImgTime();
                                        if (imgTime != null) {
                                            AppCompatImageView dateImage = viewHost.ivDate;
                                            if (dateImage == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("ivDate");
                                                throw null;
                                            }
                                            ImageLoader.load(dateImage, imgTime, null);
                                        }
                                    } else {
                                        View dateImage = viewHost.ivDate;
                                        if (dateImage == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("ivDate");
                                            throw null;
                                        }
                                        dateImage.setVisibility(8);
                                    }
                                    String floatButtonTextColor = info.getFloatButtonTextColor();
                                    if (floatButtonTextColor != null) {
                                        // Color.parseColor throws for a string it cannot parse,
                                        // and nothing here catches it. When the color is null,
                                        // none of the text colors, the free-count text or the icon
                                        // visibility below change.
                                        int parseColor = Color.parseColor(floatButtonTextColor);
                                        TextView getMoreTextView = viewHost.tvGetMore;
                                        if (getMoreTextView == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("tvGetMore");
                                            throw null;
                                        }
                                        getMoreTextView.setTextColor(parseColor);
                                        TextView startTextView = viewHost.tvStart;
                                        if (startTextView == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("tvStart");
                                            throw null;
                                        }
                                        startTextView.setTextColor(parseColor);
                                        TextView xTextView = viewHost.tvX;
                                        if (xTextView == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("tvX");
                                            throw null;
                                        }
                                        xTextView.setTextColor(parseColor);
                                        TextView startCountTextView = viewHost.tvStartCount;
                                        if (startCountTextView == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("tvStartCount");
                                            throw null;
                                        }
                                        startCountTextView.setTextColor(parseColor);
                                        TextView unlockAllTextView = viewHost.tvUnlockAll;
                                        if (unlockAllTextView == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("tvUnlockAll");
                                            throw null;
                                        }
                                        unlockAllTextView.setTextColor(parseColor);
                                        ImageView videoIcon = viewHost.ivVideoIcon;
                                        if (videoIcon != null) {
                                            videoIcon.setImageTintList(ColorStateList.valueOf(parseColor));
                                        }
                                        TextView freeCountText = viewHost.tvFreeCount;
                                        if (freeCountText != null) {
                                            freeCountText.setTextColor(parseColor);
                                        }
                                        // The free count reads x followed by getAdFreePropsNum, so
                                        // 3 gives x3. It, the video icon and the get label are
                                        // shown only inside this color branch.
                                        StringBuilder freeCountBuilder = new StringBuilder("x").append(info.getAdFreePropsNum());
                                        TextView freeCountLabel = viewHost.tvFreeCount;
                                        if (freeCountLabel != null) {
                                            freeCountLabel.setText(freeCountBuilder);
                                        }
                                        TextView getMoreTitle = viewHost.tvGetMore;
                                        if (getMoreTitle == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("tvGetMore");
                                            throw null;
                                        }
                                        getMoreTitle.setText(viewHost.getResources()
                                                .getString(R.string.get));
                                        View freeCountView = viewHost.tvFreeCount;
                                        if (freeCountView != null) {
                                            freeCountView.setVisibility(0);
                                        }
                                        View videoIconView = viewHost.ivVideoIcon;
                                        if (videoIconView != null) {
                                            videoIconView.setVisibility(0);
                                        }
                                    }
                                    CardEventInfo currentInfo = viewHost.eventInfo;
                                    // First bind, with eventInfo's res list; the bind at the end
                                    // of the callback repeats it after the task ids are recorded.
                                    viewHost.bindTasks(currentInfo != null ? currentInfo.getResList() : null);
                                    View getMoreGroup = viewHost.vgGetMore;
                                    if (getMoreGroup == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("vgGetMore");
                                        throw null;
                                    }
                                    // Listeners are attached only now, after the views exist:
                                    // get-more and start receive the loaded info, and purchase
                                    // receives the intent's extra_id.
                                    getMoreGroup.setOnClickListener(new GetMoreClickListener(1, viewHost, info));
                                    // Get more's video is loaded ahead, so the first tap plays it.
                                    AdManager.loadAd(viewHost, "card_event", null);
                                    View startGroup = viewHost.vgStart;
                                    if (startGroup == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("vgStart");
                                        throw null;
                                    }
                                    startGroup.setOnClickListener(new StartClickListener(2, viewHost, info));
                                    View purchaseGroup = viewHost.vgPurchase;
                                    if (purchaseGroup == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("vgPurchase");
                                        throw null;
                                    }
                                    purchaseGroup.setOnClickListener(new PurchaseClickListener(2, viewHost, extraId));
                                    View closeButton = viewHost.ivClose;
                                    if (closeButton == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("ivClose");
                                        throw null;
                                    }
                                    closeButton.setOnClickListener(new CloseClickListener(viewHost, 7));
                                    // Needs every view bound above, so it cannot run earlier in
                                    // this callback.
                                    viewHost.refreshButtons();
                                    // State and data updates go to StateHandler and DataHandler,
                                    // both tied to this activity's lifecycle.
                                    LiveData stateData = new ViewModelProvider(viewHost).get(StateViewModel.class).state;
                                    StateHandler stateHandler = new StateHandler(viewHost);
                                    stateData.observe(viewHost, new FunctionObserver(stateHandler));
                                    LiveData viewModelData = (viewHost.dataViewModel = new ViewModelProvider(viewHost).get(DataViewModel.class)).getData();
                                    DataHandler dataHandler = new DataHandler(viewHost);
                                    viewModelData.observe(viewHost, new FunctionObserver(dataHandler));
                                    // Each unlock-task emission replaces unlockTaskInfoList and
                                    // re-binds all slots, so video unlocks change the locks
                                    // without waiting for a resume.
                                    new ViewModelProvider(viewHost).get(UnlockTaskViewModel.class).getUnlockTasks().observe(viewHost, unlocked -> {
                                        viewHost.unlockTaskInfoList = unlocked;
                                        viewHost.bindTasks(viewHost.eventInfo.getResList());
                                    });
                                }
                            }
                            // Billing is wired whenever eventInfo is set, even if the view block
                            // above was skipped; until here billingViewModel is null and
                            // buyCardEvent would throw.
                            CardEventActivity billingHost = CardEventActivity.this;
                            CardEventInfo billingInfo = billingHost.eventInfo;
                            if (billingInfo != null) {
                                LiveData billingData = (billingHost.billingViewModel = new ViewModelProvider(billingHost).get(BillingViewModel.class)).billingLiveData;
                                BillingHandler billingHandler = new BillingHandler(billingHost);
                                billingData.observe(billingHost, new FunctionObserver(billingHandler));
                                // The purchase button shows its product's price once the store has answered.
                                billingHost.billingViewModel.inAppPrices.observe(billingHost, prices -> {
                                    // Only the unlock-pictures product is read from the price map;
                                    // prices for other products are ignored.
                                    SkuPrice price = prices.get(BillingHandler.UNLOCK_PICS_SKU);
                                    if (price != null) {
                                        billingHost.tvPrice.setText(price.getFormattedPrice());
                                    }
                                });
                                // Purchase results for this event go to PurchaseHandler along with
                                // the loaded info.
                                LiveData purchaseLiveData = billingInfo.getPurchaseLiveData();
                                PurchaseHandler purchaseHandler = new PurchaseHandler(billingHost, billingInfo);
                                purchaseLiveData.observe(billingHost, new FunctionObserver(purchaseHandler));
                            }
                            List<PaintingTaskBrief> resList = loadedInfo.getResList();
                            CardEventActivity taskHost = CardEventActivity.this;
                            // Collects the task ids in res-list order, so three briefs give their
                            // three ids, and hands them to updateTaskIdList before the slots are
                            // bound again.
                            ArrayList<String> taskIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(resList, 10));
                            Iterator<PaintingTaskBrief> iterator = resList.iterator();
                            while (iterator.hasNext()) {
                                taskIds.add(iterator.next().getId());
                            }
                            loadedInfo.updateTaskIdList(taskIds);
                            taskHost.bindTasks(resList);
                            // CardEvent_show is logged only when extra_from is present;
                            // IntentBuilder always sets it.
                            String from = CardEventActivity.this.getIntent().getStringExtra("extra_from");
                            if (from != null) {
                                Context analyticsContext = Analytics.context;
                                Bundle showBundle = BundleFactory.bundleOf("from", from);
                                showBundle.putString("eventKey", loadedInfo.getId());
                                Unit unit = Unit.INSTANCE;
                                Analytics.tracker.logEvent(showBundle, "CardEvent_show");
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }

                public EventLoadedCallback() {
                    super(1);
                }
            }
            EventLoadedCallback callback = new EventLoadedCallback();
            // Observation starts only after the callback is built; all screen setup happens inside
            // that callback.
            eventData.observe(this, new FunctionObserver(callback));
        } else {
            finish();
        }
    }

    /**
     * Releases both ad controllers after the platform teardown.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.topAdController.destroy();
        this.bottomAdController.destroy();
    }

    /**
     * Stops what runs while visible: it marks the screen not resumed, cancels any countdown,
     * unblocks back and turns both ad controllers inactive.
     */
    @Override
    public final void onPause() {
        super.onPause();
        this.resumed = false;
        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.cancel();
        }
        this.blockBack = false;
        this.topAdController.active = false;
        this.bottomAdController.active = false;
    }

    /**
     * On every resume, re-applies the button state and each slot's lock. Nothing is refreshed
     * before eventInfo loads, though the ad controllers are reactivated either way.
     */
    @Override
    public final void onResume() {
        super.onResume();
        this.resumed = true;
        this.topAdController.active = true;
        this.bottomAdController.active = true;
        CardEventInfo cardEventInfo = this.eventInfo;
        if (cardEventInfo != null) {
            refreshButtons();
            for (int i = 0; i < 10; i++) {
                CardEventTaskView taskView = getTaskView(i);
                if (taskView != null) {
                    List unlockedTaskIdList = cardEventInfo.getCardEventSaveInfo().getUnlockedTaskIdList();
                    PaintingTaskBrief taskBrief = taskView.getTaskBrief();
                    // A slot stays unlocked only if its task id is in the save info's list or a
                    // video unlocked it; a slot with no brief skips the video check.
                    taskView.setLock(!IterableUtils.contains(unlockedTaskIdList, taskBrief != null ? taskBrief.getId() : null) && !(taskBrief != null && isUnlockedByVideo(taskBrief.getId())));
                }
            }
        }
    }

    // Reports the intent to SafeDK brand safety before launching it
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored. Otherwise the call is logged, the intent goes to brand-safety
        // click detection, and it is then started on the given context.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Every touch is reported to SafeDK touch detection before normal dispatch, whose result
        // is returned unchanged.
        DetectTouchUtils.activityOnTouch("bolts", motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Builds the launch intent. The event id goes in extra_id, which onCreate needs to stay open,
     * and from goes in extra_from, which enables the CardEvent_show log.
     */
    public static final class IntentBuilder {
        @NotNull
        public static Intent newIntent(@NotNull FragmentActivity context, @NotNull EventItem event, @NotNull String from) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(event, "event");
            Intent intent = new Intent(context, CardEventActivity.class);
            intent.putExtra("extra_id", event.getId());
            intent.putExtra("extra_from", from);
            return intent;
        }
    }
}
