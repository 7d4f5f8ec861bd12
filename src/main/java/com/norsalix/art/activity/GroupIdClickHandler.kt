package com.norsalix.art.activity

import com.ixvonix.lib.GroupIdAdapter
import com.ixvonix.lib.GroupIdItem

/** A tap on a colour in the list makes its group the one being painted. */
class GroupIdClickHandler(val activity: PaintingTaskActivity) : GroupIdAdapter.OnItemClickListener {
    override fun onItemClick(position: Int, item: GroupIdItem) {
        val task = activity.paintingTask ?: return
        task.activatedGroup = item.groupId
        activity.updateGroupId()
        activity.taskView.invalidate()
    }
}
