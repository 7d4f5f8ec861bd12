package com.ixvonix.lib;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One row of an option list; a tap on the row tells the listener (ClickHandler kind 21).
 */
public final class OptionViewHolder extends RecyclerView.ViewHolder {
    public OptionAdapter.Listener listener;

    public OptionViewHolder(View itemView, OptionAdapter.Listener listener) {
        super(itemView);
        this.listener = listener;
        itemView.setOnClickListener(new ClickHandler(this, 21));
    }
}
