/*
 * Shows each feedback option as a full-width CheckBox row and keeps the checked options in
 * selectedItems, which the activity and listener also read. A tap flips the option's membership,
 * rebinds that row from the set, then notifies itemListener.
 */
package com.ixvonix.lib;

import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.activity.FeedbackActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The feedback choices, one check row each; a tap toggles the choice in selectedItems and tells
 * itemListener.
 */
public final class FeedbackAdapter extends RecyclerView.Adapter<FeedbackAdapter.Holder> {
    public final FeedbackActivity activity;
    public List<FeedbackOption> items = new ArrayList<>();
    /**
     * Keeps selections in tap order. FeedbackOption does not override equals, so membership goes
     * by instance identity.
     */
    public final Set<FeedbackOption> selectedItems = new LinkedHashSet<>();
    public FeedbackItemListener itemListener;

    public FeedbackAdapter(FeedbackActivity activity) {
        this.activity = activity;
    }

    /** The choices, as the submit button reads them. */
    public List<FeedbackOption> getOptions() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        CheckBox row = new CheckBox(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        FeedbackOption option = items.get(position);
        CheckBox row = (CheckBox) holder.itemView;
        row.setText(option.titleRes);
        row.setChecked(selectedItems.contains(option));
        row.setOnClickListener(v -> {
            // remove returns false when the option was not selected, so this one call both
            // unchecks a selected option and picks out the case that needs add.
            if (!selectedItems.remove(option)) {
                selectedItems.add(option);
            }
            // Uses the holder's current position rather than a captured one, since the row may
            // have moved since it was bound.
            notifyItemChanged(holder.getBindingAdapterPosition());
            if (itemListener != null) {
                itemListener.onItemClick(option);
            }
        });
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        Holder(CheckBox itemView) {
            super(itemView);
        }
    }
}
