package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixvonix.lib.ClickHandler;
import com.ixvonix.lib.PrefUtils;
import com.paint.by.numbers.coloring.book.R;

/**
 * Subscribes to a designer's new pictures (ClickHandler 25): the subscribed designers' ids are kept
 * in "prefSubscribeDesignerIdSet", and the button shows whether its designer is among them.
 */
public final class SubscribeDesignerButton extends AppCompatTextView {
    /** Hears that the subscription can't notify because notifications are off. */
    public interface OnSubscribeListener {
        void onNotificationDisabled();
    }

    @Nullable
    public String designerId;
    @Nullable
    public OnSubscribeListener listener;

    public SubscribeDesignerButton(Context context) {
        this(context, null);
    }

    public SubscribeDesignerButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new ClickHandler(this, 25));
        updateView();
    }

    /** Shows "subscribed" once the designer is subscribed. */
    public void updateView() {
        boolean subscribed = designerId != null
                && PrefUtils.getStringSet(getContext(), "prefSubscribeDesignerIdSet").contains(designerId);
        setText(subscribed ? R.string.designer_subscribed : R.string.designer_subscribe);
    }
}
