package com.ixvonix.lib;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of items; a tap on an item view is handed to itemClickListener with
 * the item's position.
 */
public abstract class BaseTaskAdapter<T> extends RecyclerView.Adapter<BaseTaskAdapter.Holder> {
    /** Told of taps on item views. */
    public interface OnItemClickListener {
        void onItemClick(@NonNull View view, int position);
    }

    public final ArrayList<T> items = new ArrayList<>();
    public OnItemClickListener itemClickListener;

    /** Replaces the whole list. */
    public void setItems(List<? extends T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Binds item data to the holder's views. */
    public abstract void bind(@NonNull Holder holder, T item);

    @Override
    public final void onBindViewHolder(@NonNull Holder holder, int position) {
        bind(holder, getItem(position));
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            if (itemClickListener != null && at != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(v, at);
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
