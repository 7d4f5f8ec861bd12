package com.ixvonix.lib;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.activity.HalloweenPromotionStoreActivity;

/** The Halloween list's parts the dispatchers reach. */
public final class HalloweenListAdapter {
    private HalloweenListAdapter() {
    }

    /**
     * The list's header with the in-app purchase button: a tap opens the Halloween store
     * (ViewClickHandler 22).
     */
    public static final class IapHeaderHolder extends RecyclerView.ViewHolder {
        public IapHeaderHolder(@NonNull View itemView, @NonNull View purchaseButton) {
            super(itemView);
            purchaseButton.setOnClickListener(new ViewClickHandler(this, 22));
        }

        public void onPurchaseClick() {
            Context context = itemView.getContext();
            context.startActivity(new Intent(context, HalloweenPromotionStoreActivity.class)
                    .addFlags(context instanceof android.app.Activity ? 0 : Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
