/*
 * Dialog that previews a user-created painting from the id and preview URL in its arguments;
 * Factory.create builds it. onViewCreated binds the views and loads the task on an RxJava IO
 * thread, handing it to TaskLoadCallback on the main thread. It also loads the preview with Glide
 * and wires the progress, delete, like, report and share clicks. The task, status, download
 * tracker and pendingAction fields are public and are read and written directly by those callbacks
 * and by the login, delete and report flows.
 */
package com.norsalix.art.activity.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.CancelClickListener;
import com.ixvonix.lib.DeleteClickListener;
import com.ixvonix.lib.DownloadTracker;
import com.ixvonix.lib.LikeClickListener;
import com.ixvonix.lib.LoginHelper;
import com.ixvonix.lib.MapUtils;
import com.ixvonix.lib.ReportClickListener;
import com.ixvonix.lib.ShareClickListener;
import com.ixvonix.lib.TaskLoader;
import com.ixvonix.lib.ViewClickHandler;
import com.ixvonix.lib.WindowUtils;
import com.ixvonix.lib.ActivityUtils;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import com.paint.by.numbers.coloring.book.R;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.ResourceStatus;
import com.norsalix.art.view.LoadingView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UgcPreviewDialogFragment extends BaseDialogFragment {

    /**
     * Log tag shared by the callbacks and coroutines of this dialog.
     */
    public static final String TAG = UgcPreviewDialogFragment.class.getSimpleName();

    public AppCompatImageView previewImage;
    public AppCompatTextView progressText;
    public AppCompatTextView deleteButton;
    public AppCompatImageView cancelButton;

    public AppCompatImageView ownerImage;
    public AppCompatTextView ownerName;
    public AppCompatTextView createTimeText;
    public AppCompatImageView likeButton;
    public AppCompatTextView likeCountText;
    public AppCompatImageView reportButton;
    public AppCompatImageView shareButton;

    /**
     * Assigned in onViewCreated; hideProgress, which dismissAllowingStateLoss calls, expects it to
     * be set.
     */
    public LoadingView progressView;

    @Nullable
    public Callback listener;

    @Nullable
    public Disposable disposable;
    /**
     * Set by TaskLoadCallback on a successful load. It is null before that or when the load fails,
     * and ReportUgcCoroutine checks for that before saving.
     */
    @Nullable
    public PaintingTaskBrief task;

    @Nullable
    public DownloadTracker downloadProgress;

    public boolean isDownloading;

    /**
     * Starts at None; TaskLoadCallback picks the action text from it.
     */
    @NotNull
    public ResourceStatus status = ResourceStatus.None;

    /**
     * LoginResultCallback compares it with "click_delete_button" to decide whether to resume a
     * delete after login, and clears it on both success and failure.
     */
    @Nullable
    public String pendingAction;

    public UgcPreviewDialogFragment() {
        super();
    }

    @Override
    public final void setDialogStyle() {
        super.setDialogStyle();
        // Called after the base style so the no-title transparent theme replaces whatever the base
        // set.
        setStyle(STYLE_NO_TITLE, R.style.TransparentTheme);
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_ugc_preview, container);

        final Dialog d = getDialog();
        if (d != null) {
            Window window = d.getWindow();
            if (window != null) {
                // getDialog() and its window can both be null here; the window is set up only when
                // both exist.
                WindowUtils.setup(0, window, 1);
            }
        }

        return view;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final FragmentActivity activity = getActivity();
        // Without an activity nothing is bound, so the views and click listeners stay unset.
        if (activity == null) {
            return;
        }

        View v = view.findViewById(R.id.iv_preview);
        previewImage = (AppCompatImageView) v;

        View progressTextView = view.findViewById(R.id.tv_progress);
        progressText = (AppCompatTextView) progressTextView;
        View deleteView = view.findViewById(R.id.tv_delete);
        deleteButton = (AppCompatTextView) deleteView;
        View cancelView = view.findViewById(R.id.iv_cancel);
        cancelButton = (AppCompatImageView) cancelView;

        View ownerImageView = view.findViewById(R.id.iv_owner_image);
        ownerImage = (AppCompatImageView) ownerImageView;
        View ownerNameView = view.findViewById(R.id.tv_name);
        ownerName = (AppCompatTextView) ownerNameView;
        View createTimeView = view.findViewById(R.id.tv_create_time);
        createTimeText = (AppCompatTextView) createTimeView;
        View likeView = view.findViewById(R.id.iv_like);
        likeButton = (AppCompatImageView) likeView;
        View likeCountView = view.findViewById(R.id.tv_like_count);
        likeCountText = (AppCompatTextView) likeCountView;
        View reportView = view.findViewById(R.id.iv_report);
        reportButton = (AppCompatImageView) reportView;
        View shareView = view.findViewById(R.id.iv_share);
        shareButton = (AppCompatImageView) shareView;

        View loadingView = view.findViewById(R.id.progress_view);
        progressView = (LoadingView) loadingView;

        cancelButton.setOnClickListener(new CancelClickListener(this, 22));

        final Bundle arguments = getArguments();
        final String idValue = arguments != null ? arguments.getString("key_id") : null;
        // A missing argument becomes an empty id, which is still used for the load and the click
        // handlers.
        final String taskId = idValue != null ? idValue : "";
        final TaskLoader taskSource = new TaskLoader(this, taskId);
        // The load runs on an RxJava IO thread, and the result is delivered on the Android main
        // thread, where TaskLoadCallback touches views.
        final Single taskObservable = Single.fromCallable(taskSource).subscribeOn(Schedulers.io());
        final Scheduler scheduler = AndroidSchedulers.mainThread();
        final Single<PaintingTaskBrief> obs = taskObservable.observeOn(scheduler);
        obs.subscribe(new TaskLoadCallback(activity, this, taskId));

        final Bundle previewArguments = getArguments();
        // getString with a default yields "" for a missing key, and a missing bundle also ends as
        // "", so previewUrl is never null.
        final String previewValue = previewArguments != null ? previewArguments.getString("key_preview", "") : null;
        final String previewUrl = previewValue != null ? previewValue : "";
        // No load is started for an empty URL or when ActivityUtils.isActivityAlive(activity) is false; the image keeps its
        // layout content.
        if (previewUrl.length() > 0 && ActivityUtils.isActivityAlive(activity)) {
            Glide.with(activity).load(previewUrl).override(previewImage.getWidth(), previewImage.getHeight()).into(previewImage);
        }

        // progressClickListener is a field initialised during construction, so it already exists
        // here.
        progressText.setOnClickListener(progressClickListener);
        deleteButton.setOnClickListener(new DeleteClickListener(2, activity, this, taskId));
        likeButton.setOnClickListener(new LikeClickListener(this, 10));
        reportButton.setOnClickListener(new ReportClickListener(11, this, taskId));
        shareButton.setOnClickListener(new ShareClickListener(this, 9));
    }

    @Override
    public void dismissAllowingStateLoss() {
        // The base dismissal runs first, then the loading view is hidden and any stored
        // subscription is disposed.
        super.dismissAllowingStateLoss();
        hideProgress();
        final Disposable disposableRef = disposable;
        if (disposableRef != null) {
            disposableRef.dispose();
        }
    }

    public static final class Factory {
        @NotNull
        public static UgcPreviewDialogFragment create(@NotNull PaintingTaskBrief task) {
            final UgcPreviewDialogFragment fragment = new UgcPreviewDialogFragment();
            // Not cancelable, so back presses and outside touches do not close the dialog.
            fragment.setCancelable(false);

            final Bundle bundle = new Bundle();
            // key_id and key_preview are the keys that onViewCreated, trackButtonClick and
            // onActivityResult read back.
            bundle.putString("key_id", task.getId());
            bundle.putString("key_preview", task.getPreview(false, true));
            fragment.setArguments(bundle);

            return fragment;
        }
    }

    public final void hideProgress() {
        progressView.setVisibility(View.GONE);
    }

    /**
     * Does nothing if the fragment is detached. Otherwise it shows a non-cancelable
     * UgcDeleteConfirmDialog tagged "ugc_delete_confirm", whose DeleteConfirmListener gets the
     * activity, fragment and task id.
     */
    public static final void showDeleteConfirm(UgcPreviewDialogFragment fragment, String taskId) {
        final FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }

        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm == null) {
            return;
        }

        UgcDeleteConfirmDialog dialog = new UgcDeleteConfirmDialog();
        dialog.setCancelable(false);
        dialog.listener = new DeleteConfirmListener(activity, fragment, taskId);
        dialog.show(fm, "ugc_delete_confirm");
    }

    /**
     * Logs UGC_ImageMessage_onClick with cardName set to the task id and btn_text set to the given
     * label; nothing is logged when the arguments or key_id are missing.
     */
    public final void trackButtonClick(String btntext) {
        final Bundle arguments = getArguments();
        if (arguments != null) {
            final String cardName = arguments.getString("key_id");
            if (cardName != null) {
                Analytics.Companion.logEvent(MapUtils.bundleOf("cardName", cardName, "btn_text", btntext), "UGC_ImageMessage_onClick");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results go on; a cancelled login leaves pendingAction unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Only request code 114 is passed to LoginHelper.handleLoginResult; other codes are
        // ignored.
        if (requestCode == 114) {
            final FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }

            final Bundle arguments = getArguments();
            String taskId = arguments != null ? arguments.getString("key_id") : null;
            if (taskId == null) {
                taskId = "";
            }

            // The callback carries the task id, so a resumed delete targets the same task.
            LoginResultCallback callback = new LoginResultCallback(activity, this, taskId);
            LoginHelper.handleLoginResult(activity, data, callback);
        }
    }

    @NotNull
    public final ViewClickHandler progressClickListener = new ViewClickHandler(this, 12);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is created, so it applies to that
        // dialog.
        setDialogStyle();
        Analytics.Companion.logSimpleEvent("UGC_ImageMessage_onCreate");
    }

    public interface Callback {
        void onComplete();
    }
}
