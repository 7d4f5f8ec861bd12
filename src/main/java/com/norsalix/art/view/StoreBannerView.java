package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.request.RequestManager;

import java.util.List;

/**
 * A store page's banner of finished pictures: the finished previews of the first three tasks it
 * is given, side by side. It follows its page's life and drops its images when the page ends.
 */
public class StoreBannerView extends LinearLayout implements DefaultLifecycleObserver {
    public static final int SHOWN = 3;

    public StoreBannerView(Context context) {
        this(context, null);
    }

    public StoreBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTasks(List<PaintingTaskBrief> tasks) {
        removeAllViews();
        for (int i = 0; i < Math.min(SHOWN, tasks.size()); i++) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(image, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            Glide.with(image).load(RequestManager.fileUrl(getContext(), tasks.get(i).getPreviewFinish())).into(image);
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        for (int i = 0; i < getChildCount(); i++) {
            Glide.with(getContext().getApplicationContext()).clear(getChildAt(i));
        }
        removeAllViews();
    }
}
