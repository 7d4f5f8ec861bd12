/*
 * Shows the greeting screen after a painting task is finished. It reads the task id, the display
 * type, and the theme and journey details from the intent. A TaskViewModel's task data drives
 * PreviewUpdater, which draws the finished picture, while a lazily created GreetViewModel supplies
 * the title. The next button's listener receives every intent detail together with this activity.
 */
package com.norsalix.art.activity;

import android.app.Application;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.GreetNextClickListener;
import com.ixvonix.lib.GreetViewModel;
import com.ixvonix.lib.ImageLoader;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import com.ixvonix.lib.TaskViewModel;
import com.ixvonix.lib.TaskViewModelFactory;
import com.paint.by.numbers.coloring.book.R;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TaskFinishGreetActivity extends BaseActivity {
    /**
     * Used when the intent has no extra_type; PreviewUpdater handles every value other than 1 the
     * same way.
     */
    public static final int DEFAULT_TYPE = 0;

    /**
     * The nullable views are looked up without checks, and each use below guards against null.
     */
    @Nullable
    public View previewBorderView;

    @Nullable
    public AppCompatTextView nextTV;
    @Nullable
    public AppCompatTextView titleTV;
    /**
     * Required: it is assigned after a null check in onCreate, and PreviewUpdater throws if it
     * reads the field before then.
     */
    public AppCompatImageView previewIV;
    @Nullable
    public AppCompatImageView titleIV;

    /**
     * GreetViewModel is created on the first getValue call from this activity's store, default
     * factory and default creation extras; onCreate makes that first call only when titleTV
     * exists.
     */
    @NotNull
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(GreetViewModel.class),
            new ViewModelStoreProvider(this),
            new DefaultFactoryProvider(this),
            new CreationExtrasProvider(this));

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // Each touch is reported to DetectTouchUtils first and then dispatched normally.
        DetectTouchUtils.activityOnTouch("bolts", me);
        return super.dispatchTouchEvent(me);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_task_finish_encourage);
        nextTV = findViewById(R.id.tv_next);
        View preview = findViewById(R.id.iv_preview);
        Intrinsics.checkNotNullExpressionValue(preview, "findViewById(R.id.iv_preview)");
        previewIV = (AppCompatImageView) preview;
        this.titleTV = findViewById(R.id.tv_desc);
        previewBorderView = findViewById(R.id.iv_preview_border);

        TextView titleTV = this.titleTV;
        if (titleTV != null) {
            titleTV.setText(((GreetViewModel) viewModel.getValue()).getDescription(this, false));
        }
        titleIV = findViewById(R.id.iv_title);

        // A missing id becomes an empty string, which is still passed to the factory and to the
        // next listener.
        String id = getIntent().getStringExtra("extra_id");
        if (id == null) id = "";
        int type = getIntent().getIntExtra("extra_type", DEFAULT_TYPE);

        Application application = getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "this.application");
        TaskViewModelFactory factory = new TaskViewModelFactory(application, id);
        // ViewModelProvider returns a TaskViewModel already in this activity's store if there is
        // one, so the factory and its id matter only the first time it is created.
        TaskViewModel vm = new ViewModelProvider(this, factory)
                .get(TaskViewModel.class);
        // Each task value goes to PreviewUpdater, and the type read above decides the preview's
        // size and border.
        vm.getTaskData().observe(this, new ObserverAdapter(new PreviewUpdater(type, this)));

        ImageLoader.loadDrawable(titleIV, R.drawable.ic_greet_title);

        // Missing string extras become empty strings and a missing extra_journey_stage becomes -1,
        // so the listener never receives a null string.
        String fromString = getIntent().getStringExtra("from");
        if (fromString == null) fromString = "";
        String themeKey = getIntent().getStringExtra("extra_theme_key");
        if (themeKey == null) themeKey = "";
        String moduleKey = getIntent().getStringExtra("extra_module_key");
        if (moduleKey == null) moduleKey = "";
        String themeName = getIntent().getStringExtra("extra_theme_name");
        if (themeName == null) themeName = "";
        String themeDesc = getIntent().getStringExtra("extra_theme_brief");
        if (themeDesc == null) themeDesc = "";
        String themePreview = getIntent().getStringExtra("extra_theme_preivew");
        if (themePreview == null) themePreview = "";
        int stage = getIntent().getIntExtra("extra_journey_stage", -1);

        View nextView = nextTV;
        // If the layout has no tv_next, no listener is attached and the collected values go
        // unused.
        if (nextView != null) {
            nextView.setOnClickListener(new GreetNextClickListener(stage, this, id, fromString, type, themeKey, themeName, themeDesc, themePreview, moduleKey));
        }

        Analytics.logger.logSimpleEvent("IncentivePage_onCreate");
    }

}
