package com.ixvonix.lib;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.CheckInRewardDialog;

/** A runnable shared by several screens; the type picks what runs on the target. */
public final class RunnableDispatcher implements Runnable {
    public final Object target;
    public final int type;
    public final FragmentActivity activity;

    public RunnableDispatcher(Object target, int type) {
        this.target = target;
        this.type = type;
        this.activity = null;
    }

    public RunnableDispatcher(int type, CheckInRewardDialog dialog, FragmentActivity activity) {
        this.target = dialog;
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (type) {
            case 9: {
                // The load-more footer asks its list for the next page.
                LoadMoreHolder holder = (LoadMoreHolder) target;
                if (holder.adapter.loadMoreListener != null) {
                    holder.adapter.loadMoreListener.onLoadMore();
                }
                break;
            }
            case 25: {
                // Once laid out, the check-in reward title gets its gold gradient across its width.
                TextView title = ((CheckInRewardDialog) target).tvTitle;
                if (activity != null && title != null && title.getWidth() > 0) {
                    title.getPaint().setShader(new LinearGradient(0f, 0f, title.getWidth(), 0f,
                            0xFFFFD54F, 0xFFFF8F00, Shader.TileMode.CLAMP));
                    title.invalidate();
                }
                break;
            }
        }
    }
}
