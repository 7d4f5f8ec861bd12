/*
 * Binds ranking titles to a RecyclerView. Each row shows a ranking's name and is marked selected
 * when its position equals selectedPosition, and a tap passes that ranking to
 * onItemSelectedListener with scroll true. RankingListObserver fills items from outside, calls
 * notifyDataSetChanged itself, and clears selectedPosition when the list is empty.
 */
package com.ixvonix.lib;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.model.RankingItem;
import com.paint.by.numbers.coloring.book.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of rankings' titles; the selected one is marked, and a tap tells the listener which
 * ranking was chosen.
 */
public final class RankingTitleAdapter extends RecyclerView.Adapter<RankingTitleAdapter.TitleHolder> {
    public interface OnItemSelectedListener {
        /** scroll: whether the screen should go back to its top (a user's tap). */
        void onItemSelected(@NonNull RankingItem item, boolean scroll);
    }

    private final FragmentActivity activity;
    public final List<RankingItem> items = new ArrayList<>();
    /**
     * Null means no row is marked.
     */
    public Integer selectedPosition;
    public OnItemSelectedListener onItemSelectedListener;

    public RankingTitleAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public TitleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TitleHolder(LayoutInflater.from(activity).inflate(R.layout.item_ranking_title, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TitleHolder holder, int position) {
        RankingItem item = items.get(position);
        // A null name becomes an empty title, so a recycled view never keeps the previous row's
        // text.
        holder.title.setText(item.getName() == null ? "" : item.getName());
        // The null check comes first because comparing the Integer with the int position unboxes
        // it, and a null would throw.
        holder.itemView.setSelected(selectedPosition != null && selectedPosition == position);
        // The listener is read at tap time, so one set after binding still gets taps; with none,
        // the tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(item, true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class TitleHolder extends RecyclerView.ViewHolder {
        final AppCompatTextView title;

        TitleHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_ranking_item_title);
        }
    }
}
