/*
 * Asks the user to confirm a price. newInstance puts the price in the arguments, and onViewCreated
 * formats it into the message string. The confirm click closes the dialog first and then calls the
 * listener field.
 */
package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.paint.by.numbers.coloring.book.R

/** Asks whether to spend a price in diamonds; the listener hears a confirm. Cancel just closes. */
class DiamondConfirmDialog : BaseDialogFragment() {
    /** Told when the user confirms the spend. */
    fun interface Listener {
        fun onConfirm()
    }

    /**
     * The listener is not stored in the arguments. A dialog rebuilt by the system has none until
     * it is set again, and confirm then only closes the dialog.
     */
    @JvmField
    var listener: Listener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_diamond_confirm, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireArguments throws if the dialog was made without newInstance. A missing price
        // reads as 0.
        val price = requireArguments().getInt(ARG_PRICE)
        view.findViewById<TextView>(R.id.tv_message).text = getString(R.string.diamond_confirm_message, price)
        view.findViewById<View>(R.id.tv_confirm).setOnClickListener {
            dismissAllowingStateLoss()
            listener?.onConfirm()
        }
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener { dismissAllowingStateLoss() }
    }

    companion object {
        const val ARG_PRICE = "arg_price"

        @JvmStatic
        fun newInstance(price: Int): DiamondConfirmDialog =
            DiamondConfirmDialog().apply { arguments = Bundle().apply { putInt(ARG_PRICE, price) } }
    }
}
