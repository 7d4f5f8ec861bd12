package com.ixvonix.lib;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.book.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The Discover exhibition carousel: one card per task, its preview under a foreground that tells
 * where the card sits (left of, at or right of the centre).
 */
public final class ExhibitionAdapter extends BaseTaskAdapter<ExhibitionAdapter.Item> {
    /** A task of the carousel with the foreground drawn over its preview (0: none). */
    public static final class Item {
        private final PaintingTaskBrief taskInfo;
        private int foregroundResId;

        public Item(PaintingTaskBrief taskInfo, int foregroundResId) {
            this.taskInfo = taskInfo;
            this.foregroundResId = foregroundResId;
        }

        public PaintingTaskBrief getTaskInfo() {
            return taskInfo;
        }

        public int getForegroundResId() {
            return foregroundResId;
        }

        public void setForegroundResId(int foregroundResId) {
            this.foregroundResId = foregroundResId;
        }
    }

    /**
     * Shows the tasks with the card at position centre styled as the middle one, the card after it
     * as the right one and the others as left ones.
     */
    public void setTasks(List<PaintingTaskBrief> tasks, int centre) {
        List<Item> list = new ArrayList<>();
        if (tasks != null) {
            for (int i = 0; i < tasks.size(); i++) {
                PaintingTaskBrief task = tasks.get(i);
                boolean wallPaper = task.isWallPaper();
                int res;
                if (i == centre) {
                    res = wallPaper ? R.drawable.bg_wallpaper_item_middle : R.drawable.bg_normal_item_middle;
                } else if (i == centre + 1) {
                    res = wallPaper ? R.drawable.bg_wallpaper_item_right : R.drawable.bg_normal_item_right;
                } else {
                    res = wallPaper ? R.drawable.bg_wallpaper_item_left : R.drawable.bg_normal_item_left;
                }
                list.add(new Item(task, res));
            }
        }
        setItems(list);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover_exhibition, parent, false));
    }

    @Override
    public void bind(@NonNull Holder holder, Item item) {
        ImageView preview = holder.itemView.findViewById(R.id.iv_preview);
        Glide.with(preview).load(item.getTaskInfo().getPreview(false, false)).into(preview);
        ImageView foreground = holder.itemView.findViewById(R.id.iv_foreground);
        if (item.getForegroundResId() != 0) {
            foreground.setImageResource(item.getForegroundResId());
        } else {
            foreground.setImageDrawable(null);
        }
    }
}
