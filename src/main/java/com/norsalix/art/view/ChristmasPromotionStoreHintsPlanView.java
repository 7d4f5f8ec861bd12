package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;

/** A hints pack of the Christmas store: the same pack as the Halloween store shows. */
public class ChristmasPromotionStoreHintsPlanView extends HalloweenPromotionStoreHintsPlanView {
    public ChristmasPromotionStoreHintsPlanView(Context context) {
        super(context);
    }

    public ChristmasPromotionStoreHintsPlanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
