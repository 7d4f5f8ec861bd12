package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.TaskFinishGreetActivity
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity

/** The greeting's Next: on to the finish screen with the same task and source, then the greeting closes. */
class GreetNextClickListener(
    val stage: Int, val activity: TaskFinishGreetActivity, val taskId: String, val from: String, val type: Int,
    val themeKey: String, val themeName: String, val themeBrief: String, val themePreview: String, val moduleKey: String
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = TaskFinishedWithRecommendListActivity.newIntent(
            activity, taskId, from, type, themeKey, themeName, themeBrief, themePreview, moduleKey
        )
        if (stage > 0) intent.putExtra("extra_journey_stage", stage)
        activity.startActivity(intent)
        activity.finish()
    }
}
