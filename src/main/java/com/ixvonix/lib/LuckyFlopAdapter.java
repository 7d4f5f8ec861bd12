package com.ixvonix.lib;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.book.R;

import java.util.Collections;
import java.util.Set;

/**
 * The Discover lucky-flop grid: a card back for a card not flipped yet, the task's preview for a
 * flipped one, a rare tag on flipped rare cards, a badge on cards whose painting was started.
 * Cards whose task is being prepared are dimmed.
 */
public final class LuckyFlopAdapter extends BaseTaskAdapter<PaintingTaskBrief> {
    private Set<String> pendingIds = Collections.emptySet();
    private Set<String> badgeIds = Collections.emptySet();

    /** Ids of the tasks whose painting was started (PaintingTaskManager's badge repository). */
    public void setBadgeIds(Set<String> ids) {
        badgeIds = ids == null ? Collections.<String>emptySet() : ids;
        notifyDataSetChanged();
    }

    /** Ids of the tasks being prepared (PaintingTaskManager's pending repository). */
    public void setPendingIds(Set<String> ids) {
        pendingIds = ids == null ? Collections.<String>emptySet() : ids;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover_lucky_flop, parent, false));
    }

    @Override
    public void bind(@NonNull Holder holder, PaintingTaskBrief task) {
        ImageView preview = holder.itemView.findViewById(R.id.iv_preview);
        if (task.isFlipped()) {
            Glide.with(preview).load(task.getPreview(false, false))
                    .placeholder(R.drawable.img_lucky_flop_placeholder).into(preview);
        } else {
            Glide.with(preview).clear(preview);
            preview.setImageResource(R.drawable.img_lucky_flop_card_back);
        }
        holder.itemView.findViewById(R.id.iv_rare_tag)
                .setVisibility(task.isFlipped() && task.isRare() ? View.VISIBLE : View.GONE);
        holder.itemView.findViewById(R.id.iv_badge)
                .setVisibility(badgeIds.contains(task.getId()) ? View.VISIBLE : View.GONE);
        holder.itemView.setAlpha(pendingIds.contains(task.getId()) ? 0.5f : 1f);
    }
}
