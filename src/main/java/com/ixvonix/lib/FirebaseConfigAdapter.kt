/*
 * Lists remote-config entries for a verification screen. keyList fixes the rows' order and count,
 * and valueMap supplies each row's value by key. Both are filled from outside, so the adapter must
 * be notified after they change.
 */
package com.ixvonix.lib

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.norsalix.art.activity.FirebaseVerificationActivity
import com.paint.by.numbers.coloring.book.R

/** The remote-config check's rows: one key with the value held for it, in keyList's order. */
class FirebaseConfigAdapter(val activity: FirebaseVerificationActivity) :
    RecyclerView.Adapter<FirebaseConfigAdapter.Holder>() {

    @JvmField
    val keyList: ArrayList<String> = ArrayList()

    @JvmField
    val valueMap: HashMap<String, Any> = HashMap()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val tvKey: AppCompatTextView = view.findViewById(R.id.tv_key)
        val tvValue: AppCompatTextView = view.findViewById(R.id.tv_value)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(activity).inflate(R.layout.item_firebase_config, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val key = keyList[position]
        holder.tvKey.text = key
        // A key missing from valueMap gives null, and Kotlin's toString on a nullable value then
        // prints "null" instead of throwing.
        holder.tvValue.text = valueMap[key].toString()
    }

    override fun getItemCount(): Int = keyList.size
}
