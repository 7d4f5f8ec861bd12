/*
 * Binds each sign-in day to a plain TextView created in code, showing the day index plus a check
 * mark when the status equals the signed value.
 */
package com.ixvonix.lib

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norsalix.art.model.ItemSignInfo
import com.norsalix.art.model.SignStatusEnum

/** The sign-in calendar's days: "Day N", marked once signed. */
class SignItemAdapter(private val items: List<ItemSignInfo>) : RecyclerView.Adapter<SignItemAdapter.Holder>() {
    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        /**
         * For example, a signed day 3 reads "Day 3 ✓", while an unsigned one reads just "Day 3".
         */
        val signed = item.status == SignStatusEnum.SIGN_STATUS_SIGNED.value
        holder.text.text = "Day ${item.dayIndex}" + if (signed) " ✓" else ""
    }

    override fun getItemCount() = items.size
}
