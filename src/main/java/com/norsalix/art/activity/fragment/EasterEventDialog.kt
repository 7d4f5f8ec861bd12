package com.norsalix.art.activity.fragment

import androidx.fragment.app.Fragment

/** The Easter event's page (check-ins, eggs, rewards) over the event tab; its arguments ("extra_from") go on to the page. */
class EasterEventDialog : EventDetailDialog() {
    override fun createEventFragment(): Fragment = EasterFragment().apply { arguments = this@EasterEventDialog.arguments }
}
