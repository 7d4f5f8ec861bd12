package com.ixvonix.lib;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.request.RequestManager;
import com.paint.by.numbers.coloring.book.R;

import java.util.Objects;

/**
 * The grid of a paged task list (a theme's, a module's, a daily card's pictures). Each item shows
 * the picture (its animation while fully visible, for an animated task), its diamond price and
 * the collect button; taps, long presses and collects go to taskClickListener.
 */
public class PaintingTaskAdapter extends PagedListAdapter<PaintingTaskBrief, PaintingTaskAdapter.TaskHolder> {

    /** What a task list's screen hears; each screen takes the events it needs. */
    public interface TaskClickListener {
        /** A tap on a picture. */
        default void onTaskClick(int position, @NonNull PaintingTaskBrief task) {}

        /** A tap on a picture in its enlarged preview. */
        default void onPreviewClick(int position, @NonNull PaintingTaskBrief task) {}

        /** A long press starts (true) or ends (false) highlighting an item: its view and its picture. */
        default void onHighlightChanged(boolean highlight, View view, View anchor) {}

        /** A long press on a picture: where the item is, the task and a drawing of the picture. */
        default void onItemLongPress(@NonNull int[] location, @NonNull PaintingTaskBrief task, int position,
                                     boolean isCollected, @NonNull Bitmap bitmap, boolean fullScreen) {}

        /** The long press was released. */
        default void onLongClickEnd() {}

        /** A picture was collected: where (in the window) to play the collect animation. */
        default void onCollectClick(float x, float y) {}

        /** The collect animation ended. */
        default void onCollectAnimationEnd() {}

        /** A picture was collected (true) or taken out of the collection (false). */
        default void onCollectChanged(@NonNull PaintingTaskBrief task, boolean collected) {}

        /** An item came into view. */
        default void onItemShown() {}

        default void onTaskExposed(int position, @NonNull PaintingTaskBrief task) {}

        default void onHeaderClick() {}

        default void onFooterClick() {}

        default void onLoadMore() {}

        default void onScrollTop() {}

        default void onEmptyClick() {}
    }

    static final Object PAYLOAD_VISIBLE = new Object();

    private static final DiffUtil.ItemCallback<PaintingTaskBrief> DIFF = new DiffUtil.ItemCallback<PaintingTaskBrief>() {
        @Override
        public boolean areItemsTheSame(@NonNull PaintingTaskBrief a, @NonNull PaintingTaskBrief b) {
            return a.getId().equals(b.getId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull PaintingTaskBrief a, @NonNull PaintingTaskBrief b) {
            return a.getExecuteStatus() == b.getExecuteStatus() && a.isCollect() == b.isCollect()
                    && a.getDiamondPrice() == b.getDiamondPrice() && Objects.equals(a.getPreview(), b.getPreview());
        }
    };

    public TaskClickListener taskClickListener;
    protected final Context context;
    /** Whether the long-press preview shows the picture full screen. */
    protected final boolean fullScreenPreview;
    protected final boolean squarePreview;
    protected final boolean showPrice;
    protected final boolean enableCollect;
    /** Whether items show a grey placeholder until their picture has loaded. */
    protected final boolean placeholder;
    protected RecyclerView recyclerView;
    private int visibleFirst = RecyclerView.NO_POSITION;
    private int visibleLast = RecyclerView.NO_POSITION;

    protected PaintingTaskAdapter(Context context, boolean fullScreenPreview, boolean squarePreview, boolean showPrice,
                                  boolean enableCollect, boolean placeholder) {
        super(DIFF);
        this.context = context;
        this.fullScreenPreview = fullScreenPreview;
        this.squarePreview = squarePreview;
        this.showPrice = showPrice;
        this.enableCollect = enableCollect;
        this.placeholder = placeholder;
    }

    /**
     * The theme screen's adapter: the long-press preview mode, square pictures, price badges and
     * the collect button as given. The other arguments are display options this grid draws the
     * same way; the last one marks the defaulted ones.
     */
    public PaintingTaskAdapter(Context context, boolean fullScreenPreview, boolean squarePreview, boolean showSubscript,
                               boolean showPrice, boolean enableCollect, int headerCount, boolean hasFooter, int columnCount,
                               Object owner, boolean enableModule, boolean isUgc, boolean isRanking, boolean isEvent, int defaults) {
        this(context, fullScreenPreview, squarePreview, showPrice, enableCollect, false);
    }

    /** A grid of two columns for the adapter (staggered when asked for). */
    public static RecyclerView.LayoutManager createLayoutManager(PaintingTaskAdapter adapter, boolean vertical, boolean staggered) {
        int orientation = vertical ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL;
        if (staggered) {
            return new StaggeredGridLayoutManager(adapter.getSpanCount(), orientation);
        }
        return new GridLayoutManager(adapter.context, adapter.getSpanCount(), orientation, false);
    }

    public int getSpanCount() {
        return 2;
    }

    /** The grid's spacing from the task item margins. */
    public RecyclerView.ItemDecoration createItemDecoration(Resources resources) {
        return new GridSpacingItemDecoration(getSpanCount(),
                resources.getDimensionPixelSize(R.dimen.task_brief_item_vertical_margin),
                resources.getDimensionPixelSize(R.dimen.task_brief_item_horizontal_half_margin));
    }

    /** Shows a new list, animating the items that changed. */
    public void submitPagedList(PagedList<PaintingTaskBrief> list) {
        submitList(list);
    }

    /** Shows a new list in place of the current one, without comparing them. */
    public void replacePagedList(PagedList<PaintingTaskBrief> list) {
        submitList(null);
        submitList(list);
    }

    /** Whether the list is scrolled away from its top, so scrolling back to it means something. */
    public boolean canScroll() {
        return recyclerView != null && recyclerView.canScrollVertically(-1);
    }

    /** The fully visible items: their animated pictures play, the others show still. */
    public void onVisibleRangeChanged(int first, int last) {
        int oldFirst = visibleFirst;
        int oldLast = visibleLast;
        visibleFirst = first;
        visibleLast = last;
        for (int i = 0; i < getTaskCount(); i++) {
            boolean was = oldFirst != RecyclerView.NO_POSITION && i >= oldFirst && i <= oldLast;
            boolean is = i >= first && i <= last;
            PaintingTaskBrief task = getItem(i);
            if (was != is && task != null && task.isAnimTask()) {
                notifyItemChanged(i, PAYLOAD_VISIBLE);
            }
        }
    }

    protected int getTaskCount() {
        return super.getItemCount();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @NonNull
    @Override
    public TaskHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TaskHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_painting_task_brief, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TaskHolder holder, int position) {
        PaintingTaskBrief task = getItem(position);
        if (task == null) {
            return;
        }
        bindPicture(holder, task, position);
        holder.price.setVisibility(showPrice && task.getDiamondPrice() > 0 && task.getExecuteStatus() != ExecuteStatus.Done
                ? View.VISIBLE : View.GONE);
        holder.price.setText(String.valueOf(task.getDiamondPrice()));
        holder.collect.setVisibility(enableCollect ? View.VISIBLE : View.GONE);
        holder.collect.setSelected(task.isCollect() == 1);
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            if (taskClickListener != null && at != RecyclerView.NO_POSITION) {
                taskClickListener.onTaskClick(at, task);
            }
        });
        holder.itemView.setOnLongClickListener(v -> onLongPress(holder, task));
        holder.collect.setOnClickListener(v -> onCollect(holder, task));
        if (taskClickListener != null) {
            taskClickListener.onTaskExposed(position, task);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull TaskHolder holder, int position, @NonNull java.util.List<Object> payloads) {
        PaintingTaskBrief task = getItem(position);
        if (payloads.contains(PAYLOAD_VISIBLE) && task != null) {
            bindPicture(holder, task, position);
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull TaskHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (taskClickListener != null) {
            taskClickListener.onItemShown();
        }
    }

    private void bindPicture(TaskHolder holder, PaintingTaskBrief task, int position) {
        boolean animate = task.isAnimTask() && position >= visibleFirst && position <= visibleLast && task.getGifPreview() != null;
        RequestBuilder<?> request = animate
                ? Glide.with(context).asGif().load(RequestManager.fileUrl(context, task.getGifPreview()))
                : Glide.with(context).load(task.getPreview(squarePreview, false));
        if (placeholder) {
            request = request.placeholder(R.drawable.bg_task_placeholder);
        }
        request.into(holder.preview);
    }

    private boolean onLongPress(TaskHolder holder, PaintingTaskBrief task) {
        int at = holder.getBindingAdapterPosition();
        if (taskClickListener == null || at == RecyclerView.NO_POSITION) {
            return false;
        }
        int[] location = new int[2];
        holder.itemView.getLocationInWindow(location);
        View picture = holder.preview;
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, picture.getWidth()), Math.max(1, picture.getHeight()), Bitmap.Config.ARGB_8888);
        picture.draw(new Canvas(bitmap));
        taskClickListener.onHighlightChanged(true, holder.itemView, picture);
        taskClickListener.onItemLongPress(location, task, at, task.isCollect() == 1, bitmap, fullScreenPreview);
        return true;
    }

    private void onCollect(TaskHolder holder, PaintingTaskBrief task) {
        boolean collected = task.isCollect() != 1;
        CollectRepository.setCollected(context, task, collected);
        holder.collect.setSelected(collected);
        if (taskClickListener == null) {
            return;
        }
        if (collected) {
            int[] location = new int[2];
            holder.collect.getLocationInWindow(location);
            taskClickListener.onCollectClick(location[0] + holder.collect.getWidth() / 2f, location[1] + holder.collect.getHeight() / 2f);
        }
        taskClickListener.onCollectChanged(task, collected);
    }

    public static class TaskHolder extends RecyclerView.ViewHolder {
        public final ImageView preview;
        public final TextView price;
        public final ImageView collect;

        public TaskHolder(@NonNull View itemView) {
            super(itemView);
            preview = itemView.findViewById(R.id.iv_preview);
            price = itemView.findViewById(R.id.tv_diamond_price);
            collect = itemView.findViewById(R.id.iv_collect);
        }
    }
}
