package com.ixvonix.lib;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the row holder of a content list whose rows can be selected.
 */
public final class ContentAdapter {
    private ContentAdapter() {
    }

    /** Told when a row is selected. */
    public interface Listener {
        void onSelected();
    }

    /** One row; a tap on it selects it (ViewClickHandler 19). */
    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public Listener listener;

        public ItemHolder(View itemView, Listener listener) {
            super(itemView);
            this.listener = listener;
            itemView.setOnClickListener(new ViewClickHandler(this, 19));
        }
    }
}
