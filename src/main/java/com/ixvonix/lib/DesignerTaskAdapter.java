/*
 * Extends the painting-task list with one trailing footer card that sits at the position right
 * after the last task. Item count, view type, holder creation and binding each decide between
 * footer and task, by comparing the position with getTaskCount() or by checking the holder's
 * class. Every non-footer case is handed to PaintingTaskAdapter unchanged. The four designer
 * strings are fixed at construction and bound into the footer each time it binds.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.paint.by.numbers.coloring.book.R;

/**
 * A designer's pictures, followed by a card about the designer (picture, name, about text and a
 * follow button that opens the designer's page). A tap on the card goes to onFooterClick.
 */
public class DesignerTaskAdapter extends PaintingTaskAdapter {
    /**
     * Task rows report type 0, so any type other than this one is created by the base adapter.
     */
    static final int TYPE_FOOTER = 1;

    public final String designerImage;
    public final String designerName;
    public final String designerInfo;
    public final String designerUrl;

    public DesignerTaskAdapter(Context context, String designerImage, String designerName, String designerInfo,
                               String designerUrl, boolean placeholder) {
        // Passes placeholder and FeatureFlags.enableCollect through, and fixed values for the base
        // adapter's other three flags.
        super(context, false, false, true, FeatureFlags.enableCollect, placeholder);
        this.designerImage = designerImage;
        this.designerName = designerName;
        this.designerInfo = designerInfo;
        this.designerUrl = designerUrl;
    }

    @Override
    public int getItemCount() {
        // One item more than the tasks; with no tasks the list holds only the footer, at position
        // 0.
        return getTaskCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Tasks fill positions 0 to count-1, so with 12 tasks the footer is position 12.
        return position == getTaskCount() ? TYPE_FOOTER : 0;
    }

    @NonNull
    @Override
    public TaskHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_designer_footer, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull TaskHolder holder, int position) {
        // The holder's class, not the position, picks the footer path.
        if (!(holder instanceof FooterHolder)) {
            super.onBindViewHolder(holder, position);
            return;
        }
        FooterHolder footer = (FooterHolder) holder;
        // Glide shows img_account when designerImage is null.
        Glide.with(context).load(designerImage).fallback(R.drawable.img_account).into(footer.image);
        footer.name.setText(designerName);
        footer.info.setText(designerInfo);
        // The follow button is hidden for a null or empty URL, so its listener below only runs
        // with a non-empty designerUrl.
        footer.follow.setVisibility(designerUrl == null || designerUrl.isEmpty() ? View.GONE : View.VISIBLE);
        footer.follow.setOnClickListener(v -> v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(designerUrl))));
        // A tap on the card does nothing while no taskClickListener is set.
        footer.itemView.setOnClickListener(v -> {
            if (taskClickListener != null) {
                taskClickListener.onFooterClick();
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull TaskHolder holder, int position, @NonNull java.util.List<Object> payloads) {
        // The footer has no partial update, so a payload bind on it does a full bind; task rows
        // keep the base payload handling.
        if (holder instanceof FooterHolder) {
            onBindViewHolder(holder, position);
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    /**
     * Looks up the footer's four views once, when the holder is created.
     */
    static final class FooterHolder extends TaskHolder {
        final ImageView image;
        final TextView name;
        final TextView info;
        final View follow;

        FooterHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_designer_image);
            name = itemView.findViewById(R.id.tv_designer_name);
            info = itemView.findViewById(R.id.tv_designer_info);
            follow = itemView.findViewById(R.id.cl_follow_button);
        }
    }
}
