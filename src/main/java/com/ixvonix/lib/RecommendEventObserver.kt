/*
 * Fills the event tab's large recommendation card from observed event data: the title, the banner
 * image loaded with Glide, and a click that opens the event after the ad, with source "banner".
 */
package com.ixvonix.lib

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.norsalix.art.activity.fragment.EventFragment
import com.norsalix.art.model.EventItem
import com.norsalix.art.request.RequestManager

/** Shows the recommended event in the event tab's large recommendation card; a tap opens it. */
class RecommendEventObserver(
    private val fragment: EventFragment,
    private val activity: FragmentActivity
) : Observer<EventItem?> {
    override fun onChanged(value: EventItem?) {
        // A null event leaves the card as it was.
        val event = value ?: return
        fragment.recommendTitle?.text = event.name ?: ""
        // Glide.with throws for a destroyed activity, so the image is loaded only while the
        // activity is valid. Even when it is not, the title and click are still updated.
        if (ContextUtils.isValid(activity)) {
            Glide.with(activity).load(RequestManager.fileUrl(activity, event.banner)).into(fragment.recommendPreview)
        }
        fragment.clRecommendEventContainer.setOnClickListener { fragment.openEventAfterAd(event, "banner") }
    }
}
