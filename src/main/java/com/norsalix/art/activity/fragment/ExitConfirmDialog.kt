package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.paint.by.numbers.coloring.book.R

/**
 * Asks before leaving a picture painted at least halfway: it shows the percentage; exit saves and
 * leaves (through the listener), cancel and close go back to painting.
 */
class ExitConfirmDialog : DialogFragment() {
    fun interface OnPaintGiveUpListener {
        fun onExitClick()
    }

    var onPaintGiveUpListener: OnPaintGiveUpListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_exit_detail_confirm, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val progress = arguments?.getInt(ARG_PROGRESS) ?: 0
        view.findViewById<TextView>(R.id.tv_subtitle_1).text = getString(R.string.exit_confirm_progress, progress)
        view.findViewById<View>(R.id.tv_exit).setOnClickListener {
            dismissAllowingStateLoss()
            onPaintGiveUpListener?.onExitClick()
        }
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener { dismissAllowingStateLoss() }
        view.findViewById<View>(com.ironsource.sdk.mediation.R.id.iv_close).setOnClickListener { dismissAllowingStateLoss() }
    }

    companion object {
        const val ARG_PROGRESS = "progress"

        @JvmStatic
        fun newInstance(progress: Int): ExitConfirmDialog = ExitConfirmDialog().apply {
            isCancelable = false
            arguments = Bundle().apply { putInt(ARG_PROGRESS, progress) }
        }
    }
}
