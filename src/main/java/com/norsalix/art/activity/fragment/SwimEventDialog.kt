package com.norsalix.art.activity.fragment

import androidx.fragment.app.Fragment

/** The swim event's page over the event tab; its arguments ("from") go on to the page. */
class SwimEventDialog : EventDetailDialog() {
    override fun createEventFragment(): Fragment = SwimEventFragment().apply { arguments = this@SwimEventDialog.arguments }
}
