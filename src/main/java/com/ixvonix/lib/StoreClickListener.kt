package com.ixvonix.lib

import android.content.Intent
import android.view.View
import com.norsalix.art.activity.PaintingTaskActivity

/**
 * The painting screen's store buttons (0: the Christmas store, 1: the top store icon): both open
 * the hints store, whose answer (request 101) grants what was bought.
 */
class StoreClickListener(val activity: PaintingTaskActivity, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        EventTracker.logSimpleEvent(if (type == 0) "PaintingTaskActivity_ChristmasStore_onClick" else "PaintingTaskActivity_Store_onClick")
        val intent = Intent().setClassName(activity, "com.norsalix.art.activity.HintsStoreActivity")
            .putExtra("from", "painting")
        @Suppress("DEPRECATION")
        activity.startActivityForResult(intent, 101)
    }
}
