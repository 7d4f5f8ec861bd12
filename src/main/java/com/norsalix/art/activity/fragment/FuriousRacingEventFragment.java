/*
 * Shows an event dialog with six task slots. On view creation it binds the layout's views, fills
 * the date range from its arguments, attaches click listeners and starts observing a task list and
 * two activity-scoped view models. Each resume counts the finished task ids to decide which slots
 * show a puzzle piece and which show a lock, then decides whether the color button is active and
 * animated. A task click goes one of three ways: a detail dialog for a Done task, a rewarded ad
 * request for a task that needs unlocking, or the painting activity directly. The ad helper is
 * preloaded in onCreate, tracks pause and resume, and is destroyed with the view.
 */
package com.norsalix.art.activity.fragment;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvonix.lib.RewardAdHelper;
import com.ixvonix.lib.AdHelperFactory;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.ClickAction;
import com.ixvonix.lib.ClickCallback;
import com.ixvonix.lib.ClickHandler;
import com.ixvonix.lib.ContextUtils;
import com.ixvonix.lib.TaskListViewModel;
import com.ixvonix.lib.TaskListViewModelFactory;
import com.ixvonix.lib.FeatureSwitch;
import com.ixvonix.lib.FileUtils;
import com.ixvonix.lib.FragmentRunnable;
import com.ixvonix.lib.LogHelper;
import com.ixvonix.lib.PreviewLoadTask;
import com.ixvonix.lib.ProcessingPreviewLoadTask;
import com.ixvonix.lib.TaskDataCallback;
import com.ixvonix.lib.TaskListObserver;
import com.ixvonix.lib.TaskStateViewModel;
import com.ixvonix.lib.UnlockCallback;
import com.ixvonix.lib.UnlockConfig;
import com.ixvonix.lib.UnlockState;
import com.ixvonix.lib.UnlockTaskViewModel;
import com.ixvonix.lib.UnlockTasksCallback;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import com.paint.by.numbers.coloring.book.R;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.FuriousRacingEventInfo;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.FuriousRacingTaskView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Instances come from FuriousRacingEventFactory.newInstance, which writes the argument keys that
 * onCreate and onViewCreated read back; a fragment built another way falls back to the defaults in
 * onViewCreated and logs no show event.
 */
public final class FuriousRacingEventFragment extends BaseDialogFragment {
    /**
     * Ids of tasks that must not be opened. Both startTaskActivity and the Done branch of
     * onTaskClick check this set and only log when the id is present. Insertion order is kept, and
     * a repeated id is stored once.
     */
    @NotNull
    public final LinkedHashSet processingTaskIds = new LinkedHashSet();
    /**
     * The six lock and puzzle image pairs are reached by slot index through getLockImage and
     * getPuzzleImage, and are assigned only in onViewCreated.
     */
    public AppCompatImageView lockImage1;
    public AppCompatImageView lockImage2;
    public AppCompatImageView lockImage3;
    public AppCompatImageView lockImage4;
    public AppCompatImageView lockImage5;
    public AppCompatImageView lockImage6;
    public AppCompatTextView dateText;
    public FuriousRacingTaskView taskView1;
    public FuriousRacingTaskView taskView2;
    public FuriousRacingTaskView taskView3;
    public FuriousRacingTaskView taskView4;
    public FuriousRacingTaskView taskView5;
    public FuriousRacingTaskView taskView6;
    public AppCompatImageView puzzleImage1;
    public AppCompatImageView puzzleImage2;
    public AppCompatImageView puzzleImage3;
    public AppCompatImageView puzzleImage4;
    public AppCompatImageView puzzleImage5;
    public AppCompatImageView puzzleImage6;
    public AppCompatImageView postPreviewImage;
    public AppCompatTextView colorButtonText;
    public LottieAnimationView colorButtonLottie;

    /**
     * The brief behind the post preview and the color button. While it is null, onColorButtonClick
     * does nothing and refreshTaskViews leaves the preview alone.
     */
    @Nullable
    public PaintingTaskBrief currentBrief;
    /**
     * Made visible by onTaskClick before an unlock ad is requested, and hidden again by
     * hideLoading.
     */
    public View loadingView;
    public AppCompatImageView closeImage;
    public TaskStateViewModel taskViewModel;
    public UnlockTaskViewModel unlockTaskViewModel;
    public static final String TAG = FuriousRacingEventFragment.class.getSimpleName();
    /**
     * Tasks already unlocked. onTaskClick compares each entry's taskId with the clicked brief's id
     * to decide whether an ad is needed.
     */
    @NotNull
    public List<UnlockTaskInfo> unlockTasks = new ArrayList();
    /**
     * A single helper serves both the preload in onCreate and each unlock request in onTaskClick,
     * so its isResumed flag and its destroy call cover every request.
     */
    @NotNull
    public final RewardAdHelper adHelper = AdHelperFactory.create();
    @NotNull
    public final FragmentRunnable updateRunnable = new FragmentRunnable(this, 27);

    /**
     * Maps a slot index to its lock image: 0 to lockImage1 up through 5 to lockImage6. Any other
     * index returns null, which refreshTaskViews checks for. A matching field that was never
     * assigned throws through Intrinsics instead of returning null.
     */
    public final AppCompatImageView getLockImage(int i) {
        if (i == 0) {
            AppCompatImageView appCompatImageView = this.lockImage1;
            if (appCompatImageView != null) {
                return appCompatImageView;
            }
            Intrinsics.throwUninitializedPropertyAccessException("ivLock1");
            throw null;
        } else if (i == 1) {
            AppCompatImageView appCompatImageView2 = this.lockImage2;
            if (appCompatImageView2 != null) {
                return appCompatImageView2;
            }
            Intrinsics.throwUninitializedPropertyAccessException("ivLock2");
            throw null;
        } else if (i == 2) {
            AppCompatImageView appCompatImageView3 = this.lockImage3;
            if (appCompatImageView3 != null) {
                return appCompatImageView3;
            }
            Intrinsics.throwUninitializedPropertyAccessException("ivLock3");
            throw null;
        } else if (i == 3) {
            AppCompatImageView appCompatImageView4 = this.lockImage4;
            if (appCompatImageView4 != null) {
                return appCompatImageView4;
            }
            Intrinsics.throwUninitializedPropertyAccessException("ivLock4");
            throw null;
        } else if (i != 4) {
            if (i != 5) {
                return null;
            }
            AppCompatImageView appCompatImageView5 = this.lockImage6;
            if (appCompatImageView5 != null) {
                return appCompatImageView5;
            }
            Intrinsics.throwUninitializedPropertyAccessException("ivLock6");
            throw null;
        } else {
            AppCompatImageView appCompatImageView6 = this.lockImage5;
            if (appCompatImageView6 != null) {
                return appCompatImageView6;
            }
            Intrinsics.throwUninitializedPropertyAccessException("ivLock5");
            throw null;
        }
    }

    /**
     * Same index mapping as getLockImage: 0 to puzzleImage1 up through 5 to puzzleImage6, null for
     * any other index, and a throw when a matching field is unset.
     */
    public final AppCompatImageView getPuzzleImage(int i) {
        if (i == 0) {
            AppCompatImageView appCompatImageView = this.puzzleImage1;
            if (appCompatImageView != null) {
                return appCompatImageView;
            }
            Intrinsics.throwUninitializedPropertyAccessException("ivPuzzle1");
            throw null;
        } else if (i == 1) {
            AppCompatImageView appCompatImageView2 = this.puzzleImage2;
            if (appCompatImageView2 != null) {
                return appCompatImageView2;
            }
            Intrinsics.throwUninitializedPropertyAccessException("ivPuzzle2");
            throw null;
        } else if (i == 2) {
            AppCompatImageView appCompatImageView3 = this.puzzleImage3;
            if (appCompatImageView3 != null) {
                return appCompatImageView3;
            }
            Intrinsics.throwUninitializedPropertyAccessException("ivPuzzle3");
            throw null;
        } else if (i == 3) {
            AppCompatImageView appCompatImageView4 = this.puzzleImage4;
            if (appCompatImageView4 != null) {
                return appCompatImageView4;
            }
            Intrinsics.throwUninitializedPropertyAccessException("ivPuzzle4");
            throw null;
        } else if (i != 4) {
            if (i != 5) {
                return null;
            }
            AppCompatImageView appCompatImageView5 = this.puzzleImage6;
            if (appCompatImageView5 != null) {
                return appCompatImageView5;
            }
            Intrinsics.throwUninitializedPropertyAccessException("ivPuzzle6");
            throw null;
        } else {
            AppCompatImageView appCompatImageView6 = this.puzzleImage5;
            if (appCompatImageView6 != null) {
                return appCompatImageView6;
            }
            Intrinsics.throwUninitializedPropertyAccessException("ivPuzzle5");
            throw null;
        }
    }

    /**
     * Opens the painting screen for a brief, but only while the fragment has an activity and the
     * brief's id is not in processingTaskIds. The preview info is published to PaintingApplication
     * before the intent is built, so it is already in place when the activity starts.
     */
    public final void startTaskActivity(final PaintingTaskBrief paintingTaskBrief) {
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            final String id = paintingTaskBrief.getId();
            if (this.processingTaskIds.contains(id)) {
                LogHelper.logJoined("Task ", id, " is in processing.", TAG);
            } else {
                PaintingApplication.Companion companion = PaintingApplication.Companion;
                String gifPreview = paintingTaskBrief.getGifPreview();
                String preview = paintingTaskBrief.getPreview(false, false);
                String designerName = paintingTaskBrief.getDesignerName();
                // A null GIF preview or designer name is passed as an empty string. The boolean
                // argument is true only when the task type equals 1.
                PaintingApplication.Companion.setPaintingPreviewInfo(gifPreview == null ? "" : gifPreview, preview, designerName == null ? "" : designerName, paintingTaskBrief.getTaskType() == 1, null, 48);
                if (FeatureSwitch.isAlternateFlowEnabled()) {
                    Intrinsics.checkNotNullParameter(id, "id");
                    throw new RuntimeException("Should not be here");
                }
                // The launch goes through safeStartActivity so that the intent also passes through
                // BrandSafetyUtils.detectAdClick.
                safeStartActivity(activity, PaintingTaskActivity.IntentFactory.createIntent(activity, id, "furious_racing", null, null, null, null, null, null, 1016));
            }
        }
    }

    /** The task's unlock ad rewarded the player: the task opens for painting. */
    public final void unlockTask(PaintingTaskBrief paintingTaskBrief) {
        startTaskActivity(paintingTaskBrief);
    }

    /**
     * 8 is View.GONE, so the loading view also gives up its layout space.
     */
    public final void hideLoading() {
        View view = this.loadingView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingView");
            throw null;
        }
        view.setVisibility(8);
    }

    /**
     * Acts only when currentBrief is set. It sends that brief through the same routing as a slot
     * click, then logs the click with a button=color bundle.
     */
    public final void onColorButtonClick() {
        PaintingTaskBrief paintingTaskBrief = this.currentBrief;
        if (paintingTaskBrief != null) {
            onTaskClick(paintingTaskBrief);
            Context context = Analytics.context;
            Bundle a = BundleFactory.create("button", "color");
            Unit unit = Unit.INSTANCE;
            Analytics.tracker.logEvent(a, "RacingEvent_GiftPoster_onClick");
        }
    }

    /**
     * Routing works in this order. A Done task opens the detail dialog. Otherwise, when ad
     * unlocking is enabled, a task with no unlock record and a different id from the fixed one in
     * the check is either opened free (if the first free picture is unused) or gated behind a
     * rewarded ad. Every other case opens the task directly.
     */
    public final void onTaskClick(PaintingTaskBrief paintingTaskBrief) {
        boolean z;
        if (paintingTaskBrief.getExecuteStatus() == ExecuteStatus.Done) {
            // The dialog is shown through the child fragment manager, which needs the fragment to
            // be attached; a detached fragment does nothing on this path.
            if (isAdded()) {
                String id = paintingTaskBrief.getId();
                if (this.processingTaskIds.contains(id)) {
                    LogHelper.logJoined("Task ", id, " is in processing.", TAG);
                    return;
                }
                TaskDetailDialog dialog = TaskDetailDialog.TaskDetailDialogFactory.newInstance(id, paintingTaskBrief, 2);
                // Made non-cancelable, so back presses and outside touches do not dismiss it.
                dialog.setCancelable(false);
                FragmentManager childFragmentManager = getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                dialog.show(childFragmentManager, "task_detail_dialog");
                return;
            }
            return;
        }
        UnlockConfig.Companion.getClass();
        if (UnlockState.adUnlockEnabled) {
            List<UnlockTaskInfo> list = this.unlockTasks;
            z = false;
            // Stops at the first unlock record whose taskId equals the brief's id. An empty list
            // leaves z false, so the task counts as not unlocked.
            if (!(list instanceof Collection) || !list.isEmpty()) {
                for (UnlockTaskInfo unlockTaskInfo : list) {
                    if (Intrinsics.areEqual(unlockTaskInfo.taskId, paintingTaskBrief.getId())) {
                        z = true;
                        break;
                    }
                }
            }
            // Tasks not yet unlocked need an ad, except for the first picture of the event
            if (!z && !Intrinsics.areEqual(paintingTaskBrief.getId(), "4GAiqBUUQQ")) {
                FuriousRacingEventInfo.Companion companion = FuriousRacingEventInfo.Companion;
                // The first task that needs unlocking is opened without an ad.
                // recordUnlockFirstPic runs before the launch, so later locked tasks go to the ad
                // branch.
                if (!companion.getFuriousRacingEventInfo().getUnlockFirstPic()) {
                    companion.getFuriousRacingEventInfo().recordUnlockFirstPic();
                    startTaskActivity(paintingTaskBrief);
                    return;
                }
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    View view = this.loadingView;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                        throw null;
                    } else if (view.getVisibility() != 0) {
                        View view2 = this.loadingView;
                        if (view2 != null) {
                            view2.setVisibility(0);
                            // UnlockCallback receives this fragment, the activity and the brief,
                            // so it can act on the result of this particular request.
                            this.adHelper.requestAd(activity, new UnlockCallback(this, activity, paintingTaskBrief));
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                        throw null;
                    }
                    this.adHelper.requestAd(activity, new UnlockCallback(this, activity, paintingTaskBrief));
                    return;
                }
                return;
            }
        }
        startTaskActivity(paintingTaskBrief);
    }

    /**
     * Clears the post preview image first, so an older picture does not stay on screen while the
     * new one loads. The load task is posted to the view and is skipped when the view's context
     * fails isValidContext.
     */
    public final void showPostPreview(final int i, final String str) {
        AppCompatImageView appCompatImageView = this.postPreviewImage;
        if (appCompatImageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivPostPreview");
            throw null;
        }
        appCompatImageView.setImageResource(0);
        if (ContextUtils.isValidContext(appCompatImageView.getContext())) {
            appCompatImageView.post(new PreviewLoadTask(appCompatImageView, i, str, 1));
        }
    }

    /**
     * The button is enabled only when every event task is finished and currentBrief is not Done. A
     * null brief gives a null status, which is not Done, so it also enables the button: all
     * finished with no brief gives z = true. Any missing view field throws through Intrinsics.
     */
    public final void updateColorButton() {
        ExecuteStatus executeStatus2;
        boolean z = false;
        if (FuriousRacingEventInfo.Companion.getFuriousRacingEventInfo().isFinishedAllTasks()) {
            PaintingTaskBrief paintingTaskBrief = this.currentBrief;
            if (paintingTaskBrief != null) {
                executeStatus2 = paintingTaskBrief.getExecuteStatus();
            } else {
                executeStatus2 = null;
            }
            if (executeStatus2 != ExecuteStatus.Done) {
                z = true;
            }
        }
        AppCompatTextView appCompatTextView = this.colorButtonText;
        if (appCompatTextView != null) {
            appCompatTextView.setEnabled(z);
            // When enabled, the image is cleared and the JSON animation asset is loaded and played
            // from its start.
            if (z) {
                LottieAnimationView lottieAnimationView = this.colorButtonLottie;
                if (lottieAnimationView != null) {
                    lottieAnimationView.setImageResource(0);
                    LottieAnimationView lottieAnimationView2 = this.colorButtonLottie;
                    if (lottieAnimationView2 != null) {
                        lottieAnimationView2.setAnimation("furious_racing_event_button_animation.json");
                        LottieAnimationView lottieAnimationView3 = this.colorButtonLottie;
                        if (lottieAnimationView3 != null) {
                            lottieAnimationView3.playAnimation();
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("lottieColorButton");
                            throw null;
                        }
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("lottieColorButton");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("lottieColorButton");
                throw null;
            }
            // When disabled, the animation is cancelled and replaced with a static drawable.
            LottieAnimationView lottieAnimationView4 = this.colorButtonLottie;
            if (lottieAnimationView4 != null) {
                lottieAnimationView4.cancelAnimation();
                LottieAnimationView lottieAnimationView5 = this.colorButtonLottie;
                if (lottieAnimationView5 != null) {
                    lottieAnimationView5.setImageResource(R.drawable.bg_furious_racing_event_button_animation_disable);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("lottieColorButton");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("lottieColorButton");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tvColorButton");
            throw null;
        }
    }

    /**
     * Updates the six slots first and the post preview second. Nothing happens while the fragment
     * has no activity.
     */
    public final void refreshTaskViews() {
        PaintingTaskBrief paintingTaskBrief;
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            // The number of finished ids decides the split. For example, 2 finished ids unlock
            // slots 0 and 1, and slots 2 to 5 stay locked. A count of 6 or more unlocks all six,
            // and 0 locks all six.
            int size = FuriousRacingEventInfo.Companion.getFuriousRacingEventInfo().getFinishedTaskIdSet().size();
            for (int i = 0; i < 6; i++) {
                if (i < size) {
                    AppCompatImageView lockImage = getLockImage(i);
                    if (lockImage != null) {
                        // 4 is View.INVISIBLE, so a hidden lock still keeps its layout space.
                        lockImage.setVisibility(4);
                    }
                    AppCompatImageView puzzleImage = getPuzzleImage(i);
                    if (puzzleImage != null) {
                        puzzleImage.setVisibility(0);
                    }
                } else {
                    AppCompatImageView lockImage2 = getLockImage(i);
                    if (lockImage2 != null) {
                        lockImage2.setVisibility(0);
                    }
                    AppCompatImageView puzzleImage2 = getPuzzleImage(i);
                    if (puzzleImage2 != null) {
                        // For a slot that is still locked, the puzzle piece is GONE and no longer
                        // takes up space.
                        puzzleImage2.setVisibility(8);
                    }
                }
            }
            PaintingTaskBrief paintingTaskBrief2 = this.currentBrief;
            if (paintingTaskBrief2 != null) {
                // The post preview is shown only once every task is finished and a current brief
                // exists. If either is missing, the preview view is not touched.
                if (FuriousRacingEventInfo.Companion.getFuriousRacingEventInfo().isFinishedAllTasks()) {
                    AppCompatImageView appCompatImageView = this.postPreviewImage;
                    if (appCompatImageView != null) {
                        appCompatImageView.setVisibility(0);
                        ExecuteStatus executeStatus = paintingTaskBrief2.getExecuteStatus();
                        // None shows the brief's normal preview. Processing prefers the locally
                        // saved progress image, and Done prefers the finished preview. Any other
                        // status returns without loading an image.
                        if (executeStatus != ExecuteStatus.None) {
                            if (executeStatus != ExecuteStatus.Processing) {
                                if (executeStatus == ExecuteStatus.Done) {
                                    // A Done brief without a finished preview falls back to
                                    // getPreview(false, false).
                                    String previewFinish = paintingTaskBrief2.getPreviewFinish();
                                    if (previewFinish == null) {
                                        String preview = paintingTaskBrief2.getPreview(false, false);
                                        showPostPreview(paintingTaskBrief2.getTaskType(), preview);
                                        return;
                                    }
                                    showPostPreview(paintingTaskBrief2.getTaskType(), previewFinish);
                                    return;
                                }
                                return;
                            }
                            // The local preview path is built from the activity and the task id.
                            // If no file exists there, the normal preview is used.
                            String previewPath = PaintingTask.Companion.getPreviewPath(activity, paintingTaskBrief2.getId());
                            if (!FileUtils.exists(previewPath)) {
                                paintingTaskBrief = paintingTaskBrief2;
                                String preview2 = paintingTaskBrief.getPreview(false, false);
                                showPostPreview(paintingTaskBrief.getTaskType(), preview2);
                            } else {
                                int taskType = paintingTaskBrief2.getTaskType();
                                // This branch is reached only for Processing, so z is always true
                                // here. The view is cleared and the load is skipped on an invalid
                                // context, as in showPostPreview.
                                boolean z = paintingTaskBrief2.getExecuteStatus() == ExecuteStatus.Processing;
                                AppCompatImageView appCompatImageView2 = this.postPreviewImage;
                                if (appCompatImageView2 != null) {
                                    appCompatImageView2.setImageResource(0);
                                    if (ContextUtils.isValidContext(appCompatImageView2.getContext())) {
                                        appCompatImageView2.post(new ProcessingPreviewLoadTask(appCompatImageView2, taskType, previewPath, z, 0));
                                        return;
                                    }
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("ivPostPreview");
                                throw null;
                            }
                        } else {
                            String preview3 = paintingTaskBrief2.getPreview(false, false);
                            showPostPreview(paintingTaskBrief2.getTaskType(), preview3);
                            return;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("ivPostPreview");
                        throw null;
                    }
                }
                return;
            }
            return;
        }
    }

    /**
     * Sets the dialog style, preloads an ad with no callback, and logs the show event when an
     * "extra_from" argument is present.
     */
    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        String string2;
        super.onCreate(bundle);
        // 1 is DialogFragment.STYLE_NO_TITLE, applied together with the transparent theme.
        setStyle(1, R.style.TransparentTheme);
        initDialogStyle();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Preloads an ad with a null callback, so no result is delivered for this request.
            this.adHelper.requestAd(activity, null);
        }
        Bundle arguments = getArguments();
        // The show event is logged only when both the arguments and the "extra_from" string are
        // present.
        if (!(arguments == null || (string2 = arguments.getString("extra_from")) == null)) {
            Context context = Analytics.context;
            Bundle bundle2 = BundleFactory.create("from", string2);
            Unit unit = Unit.INSTANCE;
            Analytics.tracker.logEvent(bundle2, "RacingEvent_show");
        }
    }

    /**
     * Inflates with attachToRoot false; the fragment framework adds the returned view itself.
     */
    @Override
    @Nullable
    public final View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_furious_racing_event, viewGroup, false);
    }

    /**
     * The ad helper is destroyed together with the view, not when the fragment itself is
     * destroyed.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.adHelper.destroy();
    }

    /**
     * Marks the ad helper as not resumed for as long as the fragment is paused.
     */
    @Override
    public final void onPause() {
        super.onPause();
        this.adHelper.isResumed = false;
    }

    /**
     * Rebuilds the slots and the post preview before the color button is updated, then marks the
     * ad helper as resumed.
     */
    @Override
    public final void onResume() {
        super.onResume();
        refreshTaskViews();
        updateColorButton();
        this.adHelper.isResumed = true;
    }

    /**
     * Every view is bound before the date text, the listeners and the observers are set up,
     * because those steps read the fields and would throw on an unset one.
     */
    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        String string;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        View findViewById = view.findViewById(R.id.tv_date);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.tv_date)");
        this.dateText = (AppCompatTextView) findViewById;
        View findViewById2 = view.findViewById(R.id.iv_puzzle);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.iv_puzzle)");
        AppCompatImageView puzzleImage = (AppCompatImageView) findViewById2;
        View findViewById3 = view.findViewById(R.id.furious_racing_task_1);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.furious_racing_task_1)");
        this.taskView1 = (FuriousRacingTaskView) findViewById3;
        View findViewById4 = view.findViewById(R.id.furious_racing_task_2);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.furious_racing_task_2)");
        this.taskView2 = (FuriousRacingTaskView) findViewById4;
        View findViewById5 = view.findViewById(R.id.furious_racing_task_3);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.furious_racing_task_3)");
        this.taskView3 = (FuriousRacingTaskView) findViewById5;
        View findViewById6 = view.findViewById(R.id.furious_racing_task_4);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "view.findViewById(R.id.furious_racing_task_4)");
        this.taskView4 = (FuriousRacingTaskView) findViewById6;
        View findViewById7 = view.findViewById(R.id.furious_racing_task_5);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "view.findViewById(R.id.furious_racing_task_5)");
        this.taskView5 = (FuriousRacingTaskView) findViewById7;
        View findViewById8 = view.findViewById(R.id.furious_racing_task_6);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "view.findViewById(R.id.furious_racing_task_6)");
        this.taskView6 = (FuriousRacingTaskView) findViewById8;
        View findViewById9 = view.findViewById(R.id.iv_lock_1);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "view.findViewById(R.id.iv_lock_1)");
        this.lockImage1 = (AppCompatImageView) findViewById9;
        View findViewById10 = view.findViewById(R.id.iv_lock_2);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "view.findViewById(R.id.iv_lock_2)");
        this.lockImage2 = (AppCompatImageView) findViewById10;
        View findViewById11 = view.findViewById(R.id.iv_lock_3);
        Intrinsics.checkNotNullExpressionValue(findViewById11, "view.findViewById(R.id.iv_lock_3)");
        this.lockImage3 = (AppCompatImageView) findViewById11;
        View findViewById12 = view.findViewById(R.id.iv_lock_4);
        Intrinsics.checkNotNullExpressionValue(findViewById12, "view.findViewById(R.id.iv_lock_4)");
        this.lockImage4 = (AppCompatImageView) findViewById12;
        View findViewById13 = view.findViewById(R.id.iv_lock_5);
        Intrinsics.checkNotNullExpressionValue(findViewById13, "view.findViewById(R.id.iv_lock_5)");
        this.lockImage5 = (AppCompatImageView) findViewById13;
        View findViewById14 = view.findViewById(R.id.iv_lock_6);
        Intrinsics.checkNotNullExpressionValue(findViewById14, "view.findViewById(R.id.iv_lock_6)");
        this.lockImage6 = (AppCompatImageView) findViewById14;
        View findViewById15 = view.findViewById(R.id.iv_puzzle_1);
        Intrinsics.checkNotNullExpressionValue(findViewById15, "view.findViewById(R.id.iv_puzzle_1)");
        this.puzzleImage1 = (AppCompatImageView) findViewById15;
        View findViewById16 = view.findViewById(R.id.iv_puzzle_2);
        Intrinsics.checkNotNullExpressionValue(findViewById16, "view.findViewById(R.id.iv_puzzle_2)");
        this.puzzleImage2 = (AppCompatImageView) findViewById16;
        View findViewById17 = view.findViewById(R.id.iv_puzzle_3);
        Intrinsics.checkNotNullExpressionValue(findViewById17, "view.findViewById(R.id.iv_puzzle_3)");
        this.puzzleImage3 = (AppCompatImageView) findViewById17;
        View findViewById18 = view.findViewById(R.id.iv_puzzle_4);
        Intrinsics.checkNotNullExpressionValue(findViewById18, "view.findViewById(R.id.iv_puzzle_4)");
        this.puzzleImage4 = (AppCompatImageView) findViewById18;
        View findViewById19 = view.findViewById(R.id.iv_puzzle_5);
        Intrinsics.checkNotNullExpressionValue(findViewById19, "view.findViewById(R.id.iv_puzzle_5)");
        this.puzzleImage5 = (AppCompatImageView) findViewById19;
        View findViewById20 = view.findViewById(R.id.iv_puzzle_6);
        Intrinsics.checkNotNullExpressionValue(findViewById20, "view.findViewById(R.id.iv_puzzle_6)");
        this.puzzleImage6 = (AppCompatImageView) findViewById20;
        View findViewById21 = view.findViewById(R.id.iv_post_preview);
        Intrinsics.checkNotNullExpressionValue(findViewById21, "view.findViewById(R.id.iv_post_preview)");
        this.postPreviewImage = (AppCompatImageView) findViewById21;
        View findViewById22 = view.findViewById(R.id.tv_color_button);
        Intrinsics.checkNotNullExpressionValue(findViewById22, "view.findViewById(R.id.tv_color_button)");
        this.colorButtonText = (AppCompatTextView) findViewById22;
        View findViewById23 = view.findViewById(R.id.lottie_color_button);
        Intrinsics.checkNotNullExpressionValue(findViewById23, "view.findViewById(R.id.lottie_color_button)");
        this.colorButtonLottie = (LottieAnimationView) findViewById23;
        View findViewById25 = view.findViewById(com.ironsource.sdk.mediation.R.id.iv_close);
        Intrinsics.checkNotNullExpressionValue(findViewById25, "view.findViewById(R.id.iv_close)");
        this.closeImage = (AppCompatImageView) findViewById25;
        View findViewById26 = view.findViewById(R.id.loading);
        Intrinsics.checkNotNullExpressionValue(findViewById26, "view.findViewById(R.id.loading)");
        this.loadingView = findViewById26;
        Bundle arguments = getArguments();
        // A missing arguments bundle or a missing key falls back to a fixed string in the same
        // slash format.
        if (arguments == null || (string = arguments.getString("extra_start_date")) == null) {
            string = "2023/6/15";
        }
        Bundle arguments2 = getArguments();
        String string3 = arguments2 != null ? arguments2.getString("extra_end_date") : null;
        if (string3 == null) {
            string3 = "2023/6/22";
        }
        // Dates come as "year/month/day"; only month and day are shown
        Iterable values = StringsKt.split(string, new String[]{"/"}, false, 0);
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(values, 10));
        Iterator it = values.iterator();
        while (it.hasNext()) {
            // Each piece must be a plain integer, or Integer.parseInt throws
            // NumberFormatException. A string with fewer than three pieces makes the get(2) calls
            // below throw IndexOutOfBoundsException.
            arrayList.add(Integer.valueOf(Integer.parseInt((String) it.next())));
        }
        // Pieces 1 and 2 (month and day) of each date fill the four placeholders of the format
        // string, start first and end second.
        int intValue = ((Number) arrayList.get(1)).intValue();
        int intValue2 = ((Number) arrayList.get(2)).intValue();
        Iterable values2 = StringsKt.split(string3, new String[]{"/"}, false, 0);
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(values2, 10));
        Iterator it2 = values2.iterator();
        while (it2.hasNext()) {
            arrayList2.add(Integer.valueOf(Integer.parseInt((String) it2.next())));
        }
        int intValue3 = ((Number) arrayList2.get(1)).intValue();
        int intValue4 = ((Number) arrayList2.get(2)).intValue();
        AppCompatTextView appCompatTextView = this.dateText;
        if (appCompatTextView != null) {
            appCompatTextView.setText(getString(R.string.easter_date, Integer.valueOf(intValue), Integer.valueOf(intValue2), Integer.valueOf(intValue3), Integer.valueOf(intValue4)));
            AppCompatImageView appCompatImageView = this.closeImage;
            if (appCompatImageView != null) {
                // The close image, the color button text and the post preview each get a click
                // handler bound to this fragment.
                appCompatImageView.setOnClickListener(new ClickHandler(this, 4));
                AppCompatTextView appCompatTextView2 = this.colorButtonText;
                if (appCompatTextView2 != null) {
                    appCompatTextView2.setOnClickListener(new ClickAction(this, 27));
                    AppCompatImageView appCompatImageView2 = this.postPreviewImage;
                    if (appCompatImageView2 != null) {
                        appCompatImageView2.setOnClickListener(new ClickCallback(this, 24));
                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            Application application = activity.getApplication();
                            Intrinsics.checkNotNullExpressionValue(application, "parentActivity.application");
                            // The task list view model is scoped to this fragment and created by a
                            // factory that is given the application and a fixed list id.
                            TaskListViewModelFactory factory = new TaskListViewModelFactory(application, "4BDahcVw_g", null, 12);
                            // The task list is observed with the fragment as the lifecycle owner,
                            // and TaskListObserver also receives the activity.
                            new ViewModelProvider(this, factory).get(TaskListViewModel.class).getTasks().observe(this, new TaskListObserver(0, this, activity));
                            // The unlock and task-state view models come from the activity's
                            // provider, so they are shared with other fragments in the same
                            // activity. Their LiveData is observed through FunctionObserver
                            // wrappers around callbacks bound to this fragment.
                            LiveData liveData = (this.unlockTaskViewModel = new ViewModelProvider(activity).get(UnlockTaskViewModel.class)).unlockTaskInfos;
                            UnlockTasksCallback unlockTasksCallback = new UnlockTasksCallback(this);
                            liveData.observe(this, new FunctionObserver(unlockTasksCallback));
                            TaskStateViewModel viewModel = new ViewModelProvider(activity).get(TaskStateViewModel.class);
                            this.taskViewModel = viewModel;
                            LiveData taskData = viewModel.getState();
                            TaskDataCallback taskDataCallback = new TaskDataCallback(this);
                            taskData.observe(this, new FunctionObserver(taskDataCallback));
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("ivPostPreview");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvColorButton");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("ivClose");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tvDate");
            throw null;
        }
    }

    // Starts the activity through SafeDK's ad click detection.
    public static void safeStartActivity(final Context context, final Intent intent) {
        // Logs the intercepted startActivity call before the intent is checked.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored, so neither detectAdClick nor startActivity runs.
        if (intent != null) {
            BrandSafetyUtils.detectAdClick(intent, "bolts");
            context.startActivity(intent);
        }
    }

    /**
     * Builds the fragment with its argument bundle. The keys written here must stay in step with
     * the getString calls in onCreate and onViewCreated.
     */
    public static final class FuriousRacingEventFactory {
        @NotNull
        public static FuriousRacingEventFragment newInstance(@NotNull EventItem event, @NotNull String from) {
            Intrinsics.checkNotNullParameter(event, "event");
            Intrinsics.checkNotNullParameter(from, "from");
            FuriousRacingEventFragment fragment = new FuriousRacingEventFragment();
            // Set before any arguments, so the dialog cannot be dismissed by back presses or
            // outside touches.
            fragment.setCancelable(false);
            Bundle bundle = new Bundle();
            // Both dates are stored as given. onViewCreated expects each one as three
            // slash-separated integers.
            bundle.putString("extra_start_date", event.getStartDate());
            bundle.putString("extra_end_date", event.getEndDate());
            bundle.putString("extra_from", from);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
