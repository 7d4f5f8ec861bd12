package com.ixvonix.lib

import android.content.Intent
import android.view.View
import com.norsalix.art.activity.PaintingTaskActivity

/**
 * The store buttons. On the painting screen (0: the Christmas store, 1: the top store icon) both
 * open the hints store, whose answer (request 101) grants what was bought. In the promotion store
 * (1: the unlimited-hints price, 0: the 1000-coin pack, the 300-diamond product) the product is
 * bought.
 */
class StoreClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (target !is PaintingTaskActivity) {
            // The promotion store's items.
            if (type == 1) {
                PromotionStorePacks.buy(target, SkuConfig.getUnlimitedHintsSku(), "9.99")
            } else {
                PromotionStorePacks.buy(target, "1.99usd_300diamonds", "1.99")
            }
            return
        }
        val activity = target as PaintingTaskActivity
        EventTracker.logSimpleEvent(if (type == 0) "PaintingTaskActivity_ChristmasStore_onClick" else "PaintingTaskActivity_Store_onClick")
        val intent = Intent().setClassName(activity, "com.norsalix.art.activity.HintsStoreActivity")
            .putExtra("from", "painting")
        @Suppress("DEPRECATION")
        activity.startActivityForResult(intent, 101)
    }
}
