package com.norsalix.art.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.ClickHandler;

/**
 * Holds the row holder of a popup list.
 */
public final class ListPopup {
    private ListPopup() {
    }

    /** One row of the popup; a tap on it tells the listener (ClickHandler kind 17). */
    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public Listener listener;

        public ItemHolder(View itemView, Listener listener) {
            super(itemView);
            this.listener = listener;
            itemView.setOnClickListener(new ClickHandler(this, 17));
        }

        public interface Listener {
            void onItemClick();
        }
    }
}
