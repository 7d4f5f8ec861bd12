/*
 * Runs a full-screen event dialog with six visible painting-task slots, one hidden slot, and three
 * buttons: get-more, start and purchase. The enabled state of the buttons comes from the heart
 * count and the all-unlocked flag of the PrincessEventInfo companion singleton. onCreate sets up
 * billing observers, and onViewCreated binds every view, reads the event dates from the arguments
 * and subscribes handler objects to task, shared-task and activity-event LiveData. Those handlers
 * call back into this fragment. showUnlockDialog opens a confirmation dialog whose callback looks
 * the task up again and passes it to startTask, which opens the painting screen. onResume and
 * onPause are paired: they toggle the resumed flags and register and unregister the
 * shared-preference listener, so it only fires while the fragment is in the foreground.
 */
package com.norsalix.art.activity.fragment;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.AnimatorUpdateDispatcher;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BillingViewModel;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.CloseClickListener;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import com.ixvonix.lib.DataChangeListener;
import com.ixvonix.lib.EventCountDownTimer;
import com.ixvonix.lib.EventDataHandler;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.GetMoreClickListener;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.IterableUtils;
import com.ixvonix.lib.LogUtils;
import com.ixvonix.lib.MapUtils;
import com.ixvonix.lib.RewardAdHelper;
import com.ixvonix.lib.AdHelperFactory;
import com.ixvonix.lib.ProductDataHandler;
import com.ixvonix.lib.PurchaseClickListener;
import com.ixvonix.lib.PrefUtils;
import com.ixvonix.lib.PurchaseDataHandler;
import com.ixvonix.lib.ShareDataHandler;
import com.ixvonix.lib.SharedTaskViewModel;
import com.ixvonix.lib.ActivityEventViewModel;
import com.ixvonix.lib.StartClickListener;
import com.ixvonix.lib.TaskListObserver;
import com.ixvonix.lib.TaskListViewModel;
import com.ixvonix.lib.TaskListViewModelFactory;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PrincessEventInfo;
import com.norsalix.art.view.ConstellationsRewardTaskAnimationView;
import com.norsalix.art.view.PrincessEventTaskView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * View fields are assigned in onViewCreated and are not null-safe before then. Each getter path
 * checks for null and throws UninitializedPropertyAccessException with the property name, so
 * calling updateButtons, hideLoading or startTask before the view exists fails loudly rather than
 * silently.
 */
public final class PrincessEventFragment extends BaseDialogFragment {
    public static final String TAG = PrincessEventFragment.class.getSimpleName();
    public AppCompatTextView dateText;
    public PrincessEventTaskView princessTaskView1;
    public PrincessEventTaskView princessTaskView2;
    public PrincessEventTaskView princessTaskView3;
    public PrincessEventTaskView princessTaskView4;
    public PrincessEventTaskView princessTaskView5;
    public PrincessEventTaskView princessTaskView6;
    public PrincessEventTaskView princessTaskHidden;
    public ViewGroup getMoreContainer;
    public AppCompatTextView getMoreText;
    public ViewGroup startContainer;
    public AppCompatTextView startText;
    public AppCompatTextView xText;
    public AppCompatTextView startCountText;
    public ViewGroup purchaseContainer;
    public AppCompatTextView priceText;
    public AppCompatImageView closeButton;
    public ConstellationsRewardTaskAnimationView rewardAnimationView;
    public View loadingView;
    public BillingViewModel billingViewModel;
    public ActivityEventViewModel sharedEventViewModel;
    public boolean isResumed;
    /**
     * Only cancelled here, in onPause, together with clearing isTimerActive; null means there is
     * nothing to cancel.
     */
    @Nullable
    public EventCountDownTimer countDownTimer;
    public boolean isTimerActive;
    /**
     * Task ids that startTask refuses to launch; a contained id is logged and skipped instead of
     * opening a second painting screen.
     */
    @NotNull
    public final LinkedHashSet processingTaskIds = new LinkedHashSet();
    @NotNull
    public List<UnlockTaskInfo> unlockTasks = new ArrayList();
    /**
     * Created once per fragment instance; attached to the activity in onCreate, flagged resumed or
     * paused alongside the fragment, and released in onDestroyView.
     */
    @NotNull
    public RewardAdHelper paymentManager;
    /**
     * Built on first use and then reused, so every updateButtons call that enables start restarts
     * the same animator instead of allocating a new one.
     */
    @NotNull
    public final Lazy startButtonAnimator;
    /**
     * Registered on the app preferences in onResume and unregistered in onPause, so preference
     * changes reach it only while resumed.
     */
    @NotNull
    public final DataChangeListener dataChangeListener;

    public PrincessEventFragment() {
        this.paymentManager = AdHelperFactory.create();

        final class StartButtonAnimatorFactory extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                // Pulses between 1.0 and 0.9 three times: seven keyframes give six segments spread
                // over the 1000 ms duration, about 167 ms each, after a 500 ms delay.
                ValueAnimator animator = ValueAnimator.ofFloat(1.0F, 0.9F, 1.0F, 0.9F, 1.0F, 0.9F, 1.0F);
                PrincessEventFragment fragment = PrincessEventFragment.this;
                animator.addUpdateListener(new AnimatorUpdateDispatcher(fragment, 5));
                animator.addListener(new StartButtonAnimatorListener(fragment));
                // Zero repeats means one pulse per start() call; the pulse recurs only when
                // updateButtons runs again with start enabled.
                animator.setRepeatCount(0);
                animator.setStartDelay(500L);
                animator.setDuration(1000L);
                return animator;
            }

            StartButtonAnimatorFactory() {
                super(0);
            }
        }
        this.startButtonAnimator = LazyKt.lazy(new StartButtonAnimatorFactory());
        this.dataChangeListener = new DataChangeListener(this, 3);
    }

    // index 0 is the hidden task view, 1 to 6 are the visible ones
    public final PrincessEventTaskView getPrincessTaskView(int adId) {
        // Indices outside 0..6 return null. Every loop in this class runs i from 0 to 6 and skips
        // null, so the hidden slot at 0 is visited as well.
        switch (adId) {
            case 0:
                return this.princessTaskHidden;
            case 1:
                return this.princessTaskView1;
            case 2:
                return this.princessTaskView2;
            case 3:
                return this.princessTaskView3;
            case 4:
                return this.princessTaskView4;
            case 5:
                return this.princessTaskView5;
            case 6:
                return this.princessTaskView6;
            default:
                return null;
        }
    }

    /**
     * Opens the painting screen for one task. It returns early when detached from an activity or
     * when the id is in processingTaskIds. After launching, it hides the reward animation.
     */
    public final void startTask(PaintingTaskBrief taskBrief) {
        FragmentActivity parentActivity = getActivity();
        if (parentActivity == null) {
            return;
        }
        String taskId = taskBrief.getId();
        if (this.processingTaskIds.contains(taskId)) {
            String s = TAG;
            LogUtils.log("Task ", taskId, " is in processing.", s);
            return;
        }
        PaintingApplication.ShareDialogLauncher shareDialogLauncher = PaintingApplication.shareDialogLauncher;
        String gifPreview = taskBrief.getGifPreview();
        // A null GIF preview or designer name becomes an empty string, so the share launcher never
        // receives null for those two values.
        if (gifPreview == null) {
            gifPreview = "";
        }
        String thumbnail = gifPreview;
        String preview = taskBrief.getPreview(false, false);
        String designerName = taskBrief.getDesignerName();
        String designer = designerName == null ? "" : designerName;
        PaintingApplication.ShareDialogLauncher.launch(thumbnail, preview, designer, taskBrief.getTaskType() == 1, null, 48);
        if (FeatureFlags.isRestricted()) {
            Intrinsics.checkNotNullParameter(taskId, "id");
            throw new RuntimeException("Should not be here");
        }
        Context context = parentActivity;
        // Source tag passed to the painting activity, letting it tell this entry point apart from
        // others.
        String from = "princess_event";
        // 1016 leaves the optional arguments at their defaults
        Intent intent = PaintingTaskActivity.IntentFactory.createIntent(context, taskId, from, null, null, null, null, null, null, 1016);
        // Goes through the SafeDK wrapper below rather than calling startActivity directly.
        safedkStartActivity(parentActivity, intent);
        // Hidden only after the launch call has returned; this throws if called before
        // onViewCreated bound the view.
        View view = this.rewardAnimationView;
        if (view != null) {
            view.setVisibility(8);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("rewardTaskAnimationView");
            throw null;
        }
    }

    /**
     * Sets the loading view to GONE (8); it throws if the view has not been bound yet.
     */
    public final void hideLoading() {
        View view = this.loadingView;
        if (view != null) {
            view.setVisibility(8);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("loadingView");
            throw null;
        }
    }

    /**
     * Looks up the preview URL and task type of the slot holding taskId, then shows a
     * non-cancelable unlock dialog. If no slot holds that id, the preview stays null and nothing
     * is shown.
     */
    public final void showUnlockDialog(String taskId) {
        String str = null;
        int taskType = 1;
        int i = 0;
        // The scan does not stop at the first hit. If several slots hold the same id, the last one
        // in index order, up to slot 6, supplies the preview and type.
        while (i < 7) {
            PrincessEventTaskView pv = getPrincessTaskView(i);
            if (pv != null) {
                PaintingTaskBrief taskBrief = pv.getTaskBrief();
                if (Intrinsics.areEqual((taskBrief != null ? taskBrief.getId() : null), taskId)) {
                    PaintingTaskBrief taskBrief2 = pv.getTaskBrief();
                    String str2 = null;
                    if (taskBrief2 != null) {
                        str2 = taskBrief2.getPreview(false, false);
                    }
                    String preview = str2;
                    str = preview;
                    PaintingTaskBrief taskBrief1 = pv.getTaskBrief();
                    // The type falls back to 1 when the brief is missing; it also starts at 1 in
                    // case no slot matches.
                    taskType = taskBrief1 != null ? taskBrief1.getTaskType() : 1;
                }
            }
            i++;
        }
        if (str != null) {
            PrincessEventUnlockDialog dialog = new PrincessEventUnlockDialog();
            dialog.setCancelable(false);
            // The dialog gets the preview under "preview_url", the id under "task_id" and the type
            // under "task_type" as an int.
            Bundle args = MapUtils.bundleOf("preview_url", str, "task_id", taskId);
            args.putInt("task_type", taskType);
            dialog.setArguments(args);
            class UnlockDialogCallback extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object obj) {
                    // The string the dialog passes back is only null-checked. The task is found
                    // again by the captured taskId, so it comes from whatever brief the slot holds
                    // at callback time.
                    String it = (String) obj;
                    Intrinsics.checkNotNullParameter(it, "it");
                    PrincessEventFragment princessEventFragment = PrincessEventFragment.this;
                    String target = taskId;
                    String target2 = PrincessEventFragment.TAG;
                    // Calls startTask for each slot whose brief id matches, not only the first
                    // one.
                    for (int i = 0; i < 7; i++) {
                        PrincessEventTaskView pv = princessEventFragment.getPrincessTaskView(i);
                        if (pv != null) {
                            PaintingTaskBrief taskBrief1 = pv.getTaskBrief();
                            if (Intrinsics.areEqual((taskBrief1 != null ? taskBrief1.getId() : null), target)) {
                                princessEventFragment.startTask(taskBrief1);
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }

                UnlockDialogCallback() {
                    super(1);
                }
            }
            dialog.onStartTask = new UnlockDialogCallback();
            FragmentManager childFragmentManager = getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
            dialog.show(childFragmentManager, "princess_event_unlock");
            // Passing null clears the highlight on every slot, because highlightTask only
            // highlights when the id is non-null.
            highlightTask(null);
        }
    }

    /**
     * Recomputes the three buttons from the event singleton. Get-more and purchase are enabled
     * while any task is still locked. Start is activated only with at least 300 hearts and
     * something left to unlock: 299 hearts leave it off, 300 turn it on.
     */
    public final void updateButtons() {
        boolean canGetMore;
        boolean canStart;
        boolean canPurchase;
        PrincessEventInfo.Companion companion = PrincessEventInfo.Companion;
        boolean isAllUnlocked = companion.getPrincessEventInfo().isAllUnlocked();
        if (!isAllUnlocked) {
            canGetMore = true;
        } else {
            canGetMore = false;
        }
        View view = this.getMoreContainer;
        if (view != null) {
            view.setEnabled(canGetMore);
            TextView textView = this.getMoreText;
            if (textView != null) {
                textView.setEnabled(canGetMore);
                // The all-unlocked flag is read again from the singleton here rather than reusing
                // the value read above.
                boolean isAllUnlocked2 = companion.getPrincessEventInfo().isAllUnlocked();
                // the start button is active once 300 hearts are collected
                if (companion.getPrincessEventInfo().getHeartCount() >= 300 && !isAllUnlocked2) {
                    canStart = true;
                } else {
                    canStart = false;
                }
                view = this.startContainer;
                if (view != null) {
                    view.setActivated(canStart);
                    if (canStart) {
                        // The pulse animation runs only when start is activated; it is not stopped
                        // here when start becomes inactive.
                        ValueAnimator button = (ValueAnimator) this.startButtonAnimator.getValue();
                        Intrinsics.checkNotNullExpressionValue(button, "<get-startButtonAnimator>(...)");
                        button.start();
                    }
                    // When everything is unlocked, the start label and count are set to GONE and
                    // the x text shows the unlocked-all message. Otherwise the count text shows
                    // the current heart total and is enabled only when start is.
                    if (isAllUnlocked2) {
                        TextView textView2 = this.startText;
                        if (textView2 != null) {
                            textView2.setVisibility(8);
                            TextView textView3 = this.startCountText;
                            if (textView3 != null) {
                                textView3.setVisibility(8);
                                TextView textView4 = this.xText;
                                if (textView4 != null) {
                                    textView4.setText(getString(com.paint.by.numbers.coloring.book.R.string.princess_event_unlocked_all));
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("tvX");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("tvStartCount");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("tvStart");
                            throw null;
                        }
                    } else {
                        TextView textView5 = this.startCountText;
                        if (textView5 != null) {
                            textView5.setEnabled(canStart);
                            TextView textView2 = this.startCountText;
                            if (textView2 != null) {
                                textView2.setText(String.valueOf(companion.getPrincessEventInfo().getHeartCount()));
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("tvStartCount");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("tvStartCount");
                            throw null;
                        }
                    }
                    // Purchase uses the same rule as get-more: it is disabled once every task is
                    // unlocked.
                    if (!companion.getPrincessEventInfo().isAllUnlocked()) {
                        canPurchase = true;
                    } else {
                        canPurchase = false;
                    }
                    view = this.purchaseContainer;
                    if (view != null) {
                        view.setEnabled(canPurchase);
                        TextView textView2 = this.priceText;
                        if (textView2 != null) {
                            textView2.setEnabled(canPurchase);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("tvPrice");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("vgPurchase");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("vgStart");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tvGetMore");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("vgGetMore");
            throw null;
        }
    }

    /**
     * Highlights only the slots whose brief id equals taskId. A slot with no brief, or a null
     * taskId, is un-highlighted.
     */
    public final void highlightTask(String taskId) {
        String str;
        int i = 0;
        while (i < 7) {
            PrincessEventTaskView pv = getPrincessTaskView(i);
            if (pv != null) {
                PaintingTaskBrief taskBrief = pv.getTaskBrief();
                if (taskBrief != null) {
                    str = taskBrief.getId();
                }
                else {
                    str = null;
                }
                pv.setHighlight(taskId != null && Intrinsics.areEqual(str, taskId));
            }
            i++;
        }
    }

    /**
     * Uses no-title style (1) with a transparent theme. The billing ViewModel is scoped to this
     * fragment, so its purchase and product data live and die with the dialog.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(1, com.paint.by.numbers.coloring.book.R.style.TransparentTheme);
        initDialog();
        FragmentActivity activity = (FragmentActivity) getActivity();
        if (activity != null) {
            // Skipped when not attached to an activity, in which case the helper stays unattached.
            this.paymentManager.attach(activity, null);
        }
        this.billingViewModel = (BillingViewModel) new ViewModelProvider(this).get(BillingViewModel.class);
        LiveData purchaseData = this.billingViewModel.purchaseData;
        PurchaseDataHandler purchaseHandler = new PurchaseDataHandler(this);
        // Observers are bound to this fragment's lifecycle, so the handlers receive updates only
        // while it is at least started.
        purchaseData.observe(this, new FunctionObserver(purchaseHandler));
        BillingViewModel viewModel = this.billingViewModel;
        if (viewModel != null) {
            LiveData productData = viewModel.productData;
            ProductDataHandler productHandler = new ProductDataHandler(this);
            productData.observe(this, new FunctionObserver(productHandler));
            // The show event is logged only when the "extra_from" argument is present; missing
            // arguments or a missing source skip analytics without error.
            Bundle args = getArguments();
            if (args != null) {
                String from = args.getString("extra_from");
                if (from != null) {
                    Context appContext = Analytics.appContext;
                    Bundle bundle = BundleFactory.create("from", from);
                    Unit unit = Unit.INSTANCE;
                    Analytics.tracker.logEvent(bundle, "PrincessEvent_show");
                    return;
                }
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
        throw null;
    }

    @Nullable
    @Override
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(com.paint.by.numbers.coloring.book.R.layout.fragment_princess_event, container, false);
    }

    /**
     * Pairs with the attach in onCreate.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.paymentManager.release();
    }

    /**
     * Mirrors onResume: clears the resumed flags, stops the countdown, and unregisters the
     * preference listener so no updates arrive in the background.
     */
    @Override
    public final void onPause() {
        super.onPause();
        this.isResumed = false;
        EventCountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.cancel();
        }
        this.isTimerActive = false;
        this.paymentManager.isResumed = false;
        PrefUtils.getPreferences(requireContext()).unregisterOnSharedPreferenceChangeListener(this.dataChangeListener);
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.isResumed = true;
        // Buttons and lock icons are refreshed on every resume, so unlocks made while the painting
        // screen was open show up when returning.
        updateButtons();
        int i = 0;
        while (i < 7) {
            PrincessEventTaskView pv = getPrincessTaskView(i);
            if (pv != null) {
                List unlockedTaskIdList = PrincessEventInfo.Companion.getPrincessEventInfo().getUnlockedTaskIdList();
                PaintingTaskBrief taskBrief = pv.getTaskBrief();
                // A slot is locked unless its brief id is in the unlocked list. A slot with no
                // brief looks up null and so stays locked.
                pv.setLock(!CollectionsKt.contains(unlockedTaskIdList, taskBrief != null ? taskBrief.getId() : null));
            }
            i++;
        }
        this.paymentManager.isResumed = true;
        PrefUtils.getPreferences(requireContext()).registerOnSharedPreferenceChangeListener(this.dataChangeListener);
    }

    /**
     * Binds every view, fills the date label, wires the four click listeners and subscribes the
     * data observers. If there is no activity, it returns before binding anything, and later view
     * accesses will throw.
     */
    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity parentActivity = (FragmentActivity) getActivity();
        if (parentActivity == null) {
            return;
        }
        View findViewById = view.findViewById(com.paint.by.numbers.coloring.book.R.id.tv_date);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.tv_date)");
        this.dateText = (AppCompatTextView) findViewById;
        View findViewById2 = view.findViewById(com.paint.by.numbers.coloring.book.R.id.princess_task_1);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.princess_task_1)");
        this.princessTaskView1 = (PrincessEventTaskView) findViewById2;
        View findViewById3 = view.findViewById(com.paint.by.numbers.coloring.book.R.id.princess_task_2);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.princess_task_2)");
        this.princessTaskView2 = (PrincessEventTaskView) findViewById3;
        View findViewById4 = view.findViewById(com.paint.by.numbers.coloring.book.R.id.princess_task_3);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.princess_task_3)");
        this.princessTaskView3 = (PrincessEventTaskView) findViewById4;
        View findViewById5 = view.findViewById(com.paint.by.numbers.coloring.book.R.id.princess_task_4);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.princess_task_4)");
        this.princessTaskView4 = (PrincessEventTaskView) findViewById5;
        View findViewById6 = view.findViewById(com.paint.by.numbers.coloring.book.R.id.princess_task_5);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "view.findViewById(R.id.princess_task_5)");
        this.princessTaskView5 = (PrincessEventTaskView) findViewById6;
        View findViewById7 = view.findViewById(com.paint.by.numbers.coloring.book.R.id.princess_task_6);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "view.findViewById(R.id.princess_task_6)");
        this.princessTaskView6 = (PrincessEventTaskView) findViewById7;
        View findViewById8 = view.findViewById(com.paint.by.numbers.coloring.book.R.id.princess_task_hidden);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "view.findViewById(R.id.princess_task_hidden)");
        this.princessTaskHidden = (PrincessEventTaskView) findViewById8;
        View findViewById9 = view.findViewById(com.paint.by.numbers.coloring.book.R.id.cl_floating_button_left);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "view.findViewById(R.id.cl_floating_button_left)");
        this.getMoreContainer = (ViewGroup) findViewById9;
        View findViewById10 = view.findViewById(com.paint.by.numbers.coloring.book.R.id.tv_get_more);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "view.findViewById(R.id.tv_get_more)");
        this.getMoreText = (AppCompatTextView) findViewById10;
        View findViewById11 = view.findViewById(com.paint.by.numbers.coloring.book.R.id.cl_floating_button_center);
        Intrinsics.checkNotNullExpressionValue(findViewById11, "view.findViewById(R.id.cl_floating_button_center)");
        this.startContainer = (ViewGroup) findViewById11;
        View findViewById12 = view.findViewById(com.paint.by.numbers.coloring.book.R.id.tv_start);
        Intrinsics.checkNotNullExpressionValue(findViewById12, "view.findViewById(R.id.tv_start)");
        this.startText = (AppCompatTextView) findViewById12;
        View findViewById13 = view.findViewById(com.paint.by.numbers.coloring.book.R.id.tv_x);
        Intrinsics.checkNotNullExpressionValue(findViewById13, "view.findViewById(R.id.tv_x)");
        this.xText = (AppCompatTextView) findViewById13;
        View findViewById14 = view.findViewById(com.paint.by.numbers.coloring.book.R.id.tv_start_count);
        Intrinsics.checkNotNullExpressionValue(findViewById14, "view.findViewById(R.id.tv_start_count)");
        this.startCountText = (AppCompatTextView) findViewById14;
        View findViewById15 = view.findViewById(com.paint.by.numbers.coloring.book.R.id.ll_floating_button_right);
        Intrinsics.checkNotNullExpressionValue(findViewById15, "view.findViewById(R.id.ll_floating_button_right)");
        this.purchaseContainer = (ViewGroup) findViewById15;
        View findViewById16 = view.findViewById(com.paint.by.numbers.coloring.book.R.id.tv_price);
        Intrinsics.checkNotNullExpressionValue(findViewById16, "view.findViewById(R.id.tv_price)");
        this.priceText = (AppCompatTextView) findViewById16;
        View findViewById17 = view.findViewById(com.ironsource.sdk.mediation.R.id.iv_close);
        Intrinsics.checkNotNullExpressionValue(findViewById17, "view.findViewById(R.id.iv_close)");
        this.closeButton = (AppCompatImageView) findViewById17;
        View findViewById18 = view.findViewById(com.paint.by.numbers.coloring.book.R.id.reward_animation_view);
        Intrinsics.checkNotNullExpressionValue(findViewById18, "view.findViewById(R.id.reward_animation_view)");
        this.rewardAnimationView = (ConstellationsRewardTaskAnimationView) findViewById18;
        View findViewById19 = view.findViewById(com.paint.by.numbers.coloring.book.R.id.loading);
        Intrinsics.checkNotNullExpressionValue(findViewById19, "view.findViewById(R.id.loading)");
        this.loadingView = findViewById19;
        // Each date falls back to its built-in default when the arguments or the key are missing.
        String startDate = "2023/4/28";
        if (getArguments() != null) {
            String stringArg = requireArguments().getString("extra_start_date");
            if (stringArg != null) {
                startDate = stringArg;
            }
        }
        String endDate = "2023/5/5";
        if (getArguments() != null) {
            String stringArg = requireArguments().getString("extra_end_date");
            if (stringArg != null) {
                endDate = stringArg;
            }
        }
        // dates are formatted as year/month/day
        Iterable startParts = StringsKt.split(startDate, new String[]{"/"}, false, 0);
        Collection arrayList = new ArrayList(IterableUtils.collectionSizeOrDefault(startParts, 10));
        Iterator it = startParts.iterator();
        while (it.hasNext()) {
            String string2 = (String) it.next();
            ((List) arrayList).add(Integer.valueOf(Integer.parseInt(string2)));
        }
        // Only the second and third parts are used; for parts [y, m, d], m and d become the first
        // two format arguments, and the year part is parsed but ignored.
        int intValue = ((Number) ((List) arrayList).get(1)).intValue();
        int intValue2 = ((Number) ((List) arrayList).get(2)).intValue();
        Iterable endParts = StringsKt.split(endDate, new String[]{"/"}, false, 0);
        arrayList = new ArrayList(IterableUtils.collectionSizeOrDefault(endParts, 10));
        Iterator it2 = endParts.iterator();
        while (it2.hasNext()) {
            String string4 = (String) it2.next();
            ((List) arrayList).add(Integer.valueOf(Integer.parseInt(string4)));
        }
        // The end date goes through the same split and parse; its month and day become the third
        // and fourth format arguments.
        int intValue3 = ((Number) ((List) arrayList).get(1)).intValue();
        int intValue4 = ((Number) ((List) arrayList).get(2)).intValue();
        TextView textView = this.dateText;
        if (textView != null) {
            textView.setText(getString(com.paint.by.numbers.coloring.book.R.string.easter_date, Integer.valueOf(intValue), Integer.valueOf(intValue2), Integer.valueOf(intValue3), Integer.valueOf(intValue4)));
            View view2 = this.getMoreContainer;
            if (view2 != null) {
                view2.setOnClickListener(new GetMoreClickListener(14, this, parentActivity));
                View view3 = this.startContainer;
                if (view3 != null) {
                    view3.setOnClickListener(new StartClickListener(8, this, parentActivity));
                    View view4 = this.purchaseContainer;
                    if (view4 != null) {
                        view4.setOnClickListener(new PurchaseClickListener(10, this, parentActivity));
                        View view5 = this.closeButton;
                        if (view5 != null) {
                            view5.setOnClickListener(new CloseClickListener(this, 5));
                            // The activity is fetched again here; the observers below are
                            // registered only when it is still present.
                            FragmentActivity activity = (FragmentActivity) getActivity();
                            if (activity != null) {
                                Application application = activity.getApplication();
                                Intrinsics.checkNotNullExpressionValue(application, "parentActivity.application");
                                TaskListViewModelFactory cacheContext = new TaskListViewModelFactory(application, "5iKwYwQcOQ", null, 12);
                                // Task list data is scoped to this fragment through a factory
                                // built from the application. Updates go to TaskListObserver,
                                // which is given this fragment and the activity.
                                new ViewModelProvider(this, cacheContext).get(TaskListViewModel.class).getTasks().observe(this, new TaskListObserver(2, this, activity));
                                // The shared task and event ViewModels come from the activity, so
                                // other fragments of the same activity see and update the same
                                // data.
                                LiveData shareLiveData = new ViewModelProvider(activity).get(SharedTaskViewModel.class).data;
                                ShareDataHandler shareHandler = new ShareDataHandler(this);
                                shareLiveData.observe(this, new FunctionObserver(shareHandler));
                                // The ViewModel is kept in a field so other code in this fragment
                                // can reach the activity-wide event data.
                                this.sharedEventViewModel = (ActivityEventViewModel) new ViewModelProvider(activity).get(ActivityEventViewModel.class);
                                LiveData eventLiveData = this.sharedEventViewModel.getEvents();
                                EventDataHandler eventHandler = new EventDataHandler(this);
                                eventLiveData.observe(this, new FunctionObserver(eventHandler));
                                return;
                            }
                            return;
                        }
                        final String str2 = "ivClose";
                        Intrinsics.throwUninitializedPropertyAccessException(str2);
                        throw null;
                    }
                    final String str3 = "vgPurchase";
                    Intrinsics.throwUninitializedPropertyAccessException(str3);
                    throw null;
                }
                final String str4 = "vgStart";
                Intrinsics.throwUninitializedPropertyAccessException(str4);
                throw null;
            }
            final String str5 = "vgGetMore";
            Intrinsics.throwUninitializedPropertyAccessException(str5);
            throw null;
        }
        final String str6 = "tvDate";
        Intrinsics.throwUninitializedPropertyAccessException(str6);
        throw null;
    }

    /**
     * Logs the call through SafeDK, returns quietly for a null intent, otherwise reports the
     * intent to BrandSafetyUtils before starting the activity.
     */
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    /**
     * Builds a non-cancelable instance whose arguments carry the event start and end dates and the
     * source tag. onViewCreated and onCreate read these back under the same keys.
     */
    public static final class Factory {
        @NotNull
        public static PrincessEventFragment newInstance(@NotNull EventItem event, @NotNull String from) {
            Intrinsics.checkNotNullParameter(event, "event");
            Intrinsics.checkNotNullParameter(from, "from");
            PrincessEventFragment fragment = new PrincessEventFragment();
            fragment.setCancelable(false);
            Bundle args = new Bundle();
            args.putString("extra_start_date", event.getStartDate());
            args.putString("extra_end_date", event.getEndDate());
            args.putString("extra_from", from);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
