package com.norsalix.art.activity.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.ClickHandler;
import com.ixvonix.lib.CollectRepository;
import com.ixvonix.lib.PaintingTaskAdapter;
import com.ixvonix.lib.PaintingTaskListAdapter;
import com.ixvonix.lib.TaskAdapter;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.book.R;

import kotlin.jvm.functions.Function0;

/**
 * The long-press preview of a picture in a list: the picture drawn large at the pressed place,
 * with a colour button that opens it like a tap and a collect button. Opened from a long press it
 * first shows a hint; tapping the hint (ClickHandler 6) shows the buttons. Companion dims the
 * rest of the list around the pressed picture while the preview is up.
 */
public final class HighlightImageDialog extends BaseDialogFragment {
    public static final String TAG = HighlightImageDialog.class.getSimpleName();

    public static final Companion Companion = new Companion();

    /** Where the picture was pressed, on screen (x, y). */
    @Nullable
    public int[] location;
    /** The list's own task listener: the colour button reports a tap on the picture to it. */
    @Nullable
    public Object taskClickListener;
    @Nullable
    public Function0<?> onDismissed;
    public View clContainer;
    public View clLongPressHint;

    @Nullable
    private PaintingTaskBrief task;
    private int position;
    private boolean collected;
    @Nullable
    private Bitmap bitmap;

    /** Companion.newInstance, for the Kotlin screens. */
    public static HighlightImageDialog newInstance(boolean withHint) {
        return Companion.newInstance(withHint);
    }

    /** Companion.highlight, for the Kotlin screens. */
    public static void highlight(boolean highlighted, @Nullable View itemView, @Nullable View targetView,
            RecyclerView recyclerView, @Nullable View dimArea, ViewGroup container) {
        Companion.highlight(highlighted, itemView, targetView, recyclerView, dimArea, container);
    }

    public static final class Companion {
        /** A preview that shows the long-press hint first when [withHint]. */
        public HighlightImageDialog newInstance(boolean withHint) {
            HighlightImageDialog dialog = new HighlightImageDialog();
            Bundle args = new Bundle();
            args.putBoolean("with_hint", withHint);
            dialog.setArguments(args);
            return dialog;
        }

        /** Builds and shows the preview of [brief] at [location]. */
        public void show(int[] location, PaintingTaskBrief brief, int position, boolean collected, Bitmap bitmap,
                boolean allowCollect, Object listener, Function0<?> onDismissed, FragmentManager manager, boolean withHint) {
            HighlightImageDialog dialog = newInstance(withHint);
            dialog.location = location;
            dialog.setTask(brief, position, collected);
            dialog.getArguments().putBoolean("allow_collect", allowCollect);
            dialog.taskClickListener = listener;
            dialog.onDismissed = onDismissed;
            dialog.setBitmap(bitmap);
            dialog.show(manager, TAG);
        }

        /**
         * Dims the list around the pressed picture: the dim area shows and a copy of the picture
         * is laid over it in [container] at the picture's place, and the list stops scrolling;
         * false takes the dim and the copy away again.
         */
        public void highlight(boolean highlighted, @Nullable View itemView, @Nullable View targetView,
                RecyclerView recyclerView, @Nullable View dimArea, ViewGroup container) {
            container.removeAllViews();
            if (dimArea != null) {
                dimArea.setVisibility(highlighted ? View.VISIBLE : View.GONE);
            }
            recyclerView.suppressLayout(highlighted);
            View pressed = targetView != null ? targetView : itemView;
            if (!highlighted || pressed == null || pressed.getWidth() == 0 || pressed.getHeight() == 0) {
                return;
            }
            Bitmap copy = Bitmap.createBitmap(pressed.getWidth(), pressed.getHeight(), Bitmap.Config.ARGB_8888);
            pressed.draw(new Canvas(copy));
            int[] at = new int[2];
            int[] origin = new int[2];
            pressed.getLocationInWindow(at);
            container.getLocationInWindow(origin);
            ImageView image = new ImageView(container.getContext());
            image.setImageBitmap(copy);
            container.addView(image, new ViewGroup.LayoutParams(pressed.getWidth(), pressed.getHeight()));
            image.setX(at[0] - origin[0]);
            image.setY(at[1] - origin[1]);
        }

        public void attachOverlay(boolean highlighted, @Nullable View itemView, @Nullable View targetView,
                RecyclerView recyclerView, @Nullable View dimArea, ViewGroup container) {
            highlight(highlighted, itemView, targetView, recyclerView, dimArea, container);
        }
    }

    public void setTask(PaintingTaskBrief task, int position, boolean collected) {
        this.task = task;
        this.position = position;
        this.collected = collected;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The picture as far as it is coloured. */
    public void setVisibleBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.TransparentTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_highlight_image, container, false);
        view.setOnClickListener(v -> dismissAllowingStateLoss());
        ImageView image = view.findViewById(R.id.iv_image);
        image.setImageBitmap(bitmap);
        if (location != null) {
            image.setX(location[0]);
            image.setY(location[1]);
        }
        clContainer = view.findViewById(R.id.cl_container);
        clLongPressHint = view.findViewById(R.id.cl_long_press_hint);
        boolean withHint = getArguments() != null && getArguments().getBoolean("with_hint");
        clLongPressHint.setVisibility(withHint ? View.VISIBLE : View.GONE);
        clContainer.setVisibility(withHint ? View.GONE : View.VISIBLE);
        clLongPressHint.setOnClickListener(new ClickHandler(this, 6));
        view.findViewById(R.id.tv_color).setOnClickListener(v -> {
            openTask();
            dismissAllowingStateLoss();
        });
        View collect = view.findViewById(R.id.iv_collect);
        collect.setSelected(collected);
        collect.setVisibility(getArguments() == null || getArguments().getBoolean("allow_collect", true) ? View.VISIBLE : View.GONE);
        collect.setOnClickListener(v -> {
            if (task == null) {
                return;
            }
            collected = !collected;
            CollectRepository.setCollected(v.getContext(), task, collected);
            v.setSelected(collected);
            if (taskClickListener instanceof PaintingTaskAdapter.TaskClickListener) {
                ((PaintingTaskAdapter.TaskClickListener) taskClickListener).onCollectChanged(task, collected);
            } else if (taskClickListener instanceof TaskAdapter.OnTaskClickListener) {
                ((TaskAdapter.OnTaskClickListener) taskClickListener).onCollectClick(task, collected);
            }
        });
        return view;
    }

    /** The colour button: the list opens the picture as on a tap. */
    private void openTask() {
        if (task == null) {
            return;
        }
        if (taskClickListener instanceof PaintingTaskAdapter.TaskClickListener) {
            ((PaintingTaskAdapter.TaskClickListener) taskClickListener).onTaskClick(position, task);
        } else if (taskClickListener instanceof TaskAdapter.OnTaskClickListener) {
            ((TaskAdapter.OnTaskClickListener) taskClickListener).onTaskClick(position, task);
        } else if (taskClickListener instanceof PaintingTaskListAdapter.OnTaskClickListener) {
            ((PaintingTaskListAdapter.OnTaskClickListener) taskClickListener).onTaskImageClick(position, task);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (onDismissed != null) {
            onDismissed.invoke();
        }
    }
}
