package com.ixvonix.lib;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The footer row after a list's data rows that loads the next page: state 0 idle, 1 all loaded,
 * 2 loading, 3 failed. A tap in state 1 or 3 loads again (ScreenClickDispatcher 2).
 */
public final class LoadMoreHolder extends RecyclerView.ViewHolder {
    public final Adapter<?> adapter;
    public int state;

    public LoadMoreHolder(View itemView, Adapter<?> adapter) {
        super(itemView);
        this.adapter = adapter;
        itemView.setOnClickListener(new ScreenClickDispatcher(this, 2));
    }

    /** Asked for the next page. */
    public interface LoadMoreListener {
        void onLoadMore();
    }

    /** A list whose rows are [data] followed by the load-more footer. */
    public abstract static class Adapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<T> data = new ArrayList<>();
        public RecyclerView recyclerView;
        public LoadMoreListener loadMoreListener;

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            this.recyclerView = null;
        }
    }
}
