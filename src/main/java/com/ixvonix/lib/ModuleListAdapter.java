/*
 * Shows the library's modules in a RecyclerView grid and opens a module's pictures on tap. The
 * adapter keeps its own list, replaced whole by setModules. Each bind takes the module at that
 * position, sets its title, and loads its cover through Glide from the URL that RequestManager
 * builds. It also sets a click listener that starts ModuleDetailActivity with the module's intent.
 */
package com.ixvonix.lib;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.model.Module;
import com.norsalix.art.request.RequestManager;
import com.paint.by.numbers.coloring.book.R;

import java.util.ArrayList;
import java.util.List;

/** The grid of the library's modules (cover and title); a module opens its pictures (ModuleDetailActivity). */
public final class ModuleListAdapter extends RecyclerView.Adapter<ModuleListAdapter.Holder> {
    private final FragmentActivity activity;
    /**
     * Filled only by setModules, which copies the caller's entries in, so adding to or removing
     * from the caller's list later does not change the grid.
     */
    private final List<Module> modules = new ArrayList<>();

    public ModuleListAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setModules(List<? extends Module> list) {
        modules.clear();
        // A null list leaves the grid empty instead of failing.
        if (list != null) {
            modules.addAll(list);
        }
        // Marks the whole list as changed, so every visible row is bound again.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_painting_task, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Module module = modules.get(position);
        holder.title.setText(module.getTitle());
        Glide.with(holder.cover).load(RequestManager.fileUrl(holder.cover.getContext(), module.getModuleImage())).into(holder.cover);
        // The lambda captures this row's module; when a recycled row is bound again, its listener
        // is replaced.
        holder.itemView.setOnClickListener(v -> activity.startActivity(ModuleDetailActivity.Companion.newModuleIntent(activity, module)));
    }

    @Override
    public int getItemCount() {
        return modules.size();
    }

    /**
     * Looks up the cover and title views once per row view, so binding does not search for them
     * again.
     */
    static final class Holder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView title;

        Holder(View view) {
            super(view);
            cover = view.findViewById(R.id.iv_preview);
            title = view.findViewById(R.id.tv_title);
        }
    }
}
