package com.norsalix.art.activity.fragment

import androidx.fragment.app.Fragment

/** The Christmas journey's task list over the event tab; its arguments ("from") go on to the list. */
class XmasJourneyDialog : EventDetailDialog() {
    override fun createEventFragment(): Fragment = JourneyTaskListFragment().apply { arguments = this@XmasJourneyDialog.arguments }
}
