/*
 * RecyclerView adapter that keeps its own copy of the ranking list. setTasks replaces that copy
 * and marks the adapter as loaded; getItemCount and getItemViewType then choose between one row
 * per task and a single empty row. Binding fills the place, title and picture of each task row and
 * routes clicks to taskClickListener.
 */
package com.ixvonix.lib;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.book.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The selected ranking's tasks, each with its place, picture and title (a finished one says so);
 * with no tasks it shows the empty view. Taps on a picture or the empty view go to the
 * taskClickListener.
 */
public final class RankingContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_TASK = 0;
    private static final int TYPE_EMPTY = 1;

    private final FragmentActivity activity;
    private final List<PaintingTaskBrief> tasks = new ArrayList<>();
    /** False until the first list arrives: nothing is shown while loading. */
    private boolean loaded;
    /**
     * Read when a click happens, so it may be set after binding; while it is null, clicks do
     * nothing.
     */
    public PaintingTaskListAdapter.OnTaskClickListener taskClickListener;

    public RankingContentAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setTasks(List<PaintingTaskBrief> list) {
        tasks.clear();
        // The items are copied, so later changes to the caller's list do not reach the adapter.
        tasks.addAll(list);
        loaded = true;
        notifyDataSetChanged();
    }

    /**
     * Returns the internal list itself, not a copy; changing it skips notifyDataSetChanged.
     */
    public List<PaintingTaskBrief> getTasks() {
        return tasks;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position has the same type, because with no tasks the only row is the empty one.
        return tasks.isEmpty() ? TYPE_EMPTY : TYPE_TASK;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_EMPTY) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_ranking_empty, parent, false)) {
            };
        }
        return new TaskHolder(inflater.inflate(R.layout.item_ranking_task, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof TaskHolder)) {
            holder.itemView.setOnClickListener(v -> {
                if (taskClickListener != null) {
                    taskClickListener.onEmptyViewClick();
                }
            });
            return;
        }
        TaskHolder taskHolder = (TaskHolder) holder;
        PaintingTaskBrief task = tasks.get(position);
        // Places are 1-based: position 0 shows place 1.
        taskHolder.rank.setText(activity.getString(R.string.ranking_position, position + 1));
        // A null title shows as an empty string, also inside the finished-task text.
        String title = task.getTitle() == null ? "" : task.getTitle();
        taskHolder.title.setText(task.getExecuteStatus() == ExecuteStatus.Done
                ? activity.getString(R.string.ranking_task_done, title) : title);
        // For an activity that is no longer alive, Glide is not called and the image view keeps
        // whatever it held.
        if (ActivityUtils.isActivityAlive(activity)) {
            Glide.with(activity).load(task.getPreview(false, false)).into(taskHolder.preview);
        }
        taskHolder.preview.setOnClickListener(v -> {
            // The position is read at click time because rows can move after binding; NO_POSITION
            // (the row is no longer bound to an item) is ignored.
            int at = taskHolder.getBindingAdapterPosition();
            if (taskClickListener != null && at != RecyclerView.NO_POSITION) {
                taskClickListener.onTaskImageClick(at, tasks.get(at));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Before the first setTasks the count is 0. After it, an empty list gives 1 (the empty
        // row), and 5 tasks give 5.
        return tasks.isEmpty() ? (loaded ? 1 : 0) : tasks.size();
    }

    static final class TaskHolder extends RecyclerView.ViewHolder {
        final AppCompatTextView rank;
        final AppCompatImageView preview;
        final AppCompatTextView title;

        TaskHolder(View view) {
            super(view);
            rank = view.findViewById(R.id.tv_ranking_position);
            preview = view.findViewById(R.id.iv_ranking_preview);
            title = view.findViewById(R.id.tv_ranking_task_title);
        }
    }
}
