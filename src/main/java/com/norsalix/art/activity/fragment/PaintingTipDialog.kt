/*
 * A tip dialog whose text comes only from its arguments. newInstance stores a hint count and an
 * unlimited flag in a Bundle, and onViewCreated picks the message from them, so both values
 * survive recreation of the fragment.
 */
package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.paint.by.numbers.coloring.book.R

/** The hint tip: what the hint button does and how many hints are left. */
class PaintingTipDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_painting_tip, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireArguments throws IllegalStateException if the dialog was built without
        // newInstance.
        val args = requireArguments()
        // The flag wins over the count: newInstance(3, true) shows the unlimited text and ignores
        // 3, while newInstance(3, false) formats 3 into the counted text.
        view.findViewById<TextView>(R.id.tv_tip).text = if (args.getBoolean(ARG_UNLIMITED)) {
            getString(R.string.painting_tip_hint_unlimited)
        } else {
            getString(R.string.painting_tip_hint, args.getInt(ARG_COUNT))
        }
        // The state-loss variant lets a tap after the host saved its state close the dialog
        // without throwing.
        view.findViewById<View>(R.id.tv_ok).setOnClickListener { dismissAllowingStateLoss() }
    }

    companion object {
        const val ARG_COUNT = "count"
        const val ARG_UNLIMITED = "unlimited"

        @JvmStatic
        fun newInstance(count: Int, unlimited: Boolean) = PaintingTipDialog().apply {
            arguments = Bundle().apply {
                putInt(ARG_COUNT, count)
                putBoolean(ARG_UNLIMITED, unlimited)
            }
        }
    }
}
