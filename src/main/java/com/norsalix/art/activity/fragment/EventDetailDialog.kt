package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.paint.by.numbers.coloring.book.R

/**
 * A full-screen dialog over the event tab that holds one event's own page (createEventFragment);
 * its close button dismisses it and tells the onCloseListener. A page that closes itself (its own
 * close button dismisses the page) closes the dialog the same way.
 */
abstract class EventDetailDialog : DialogFragment() {
    fun interface OnCloseListener {
        fun onClose()
    }

    var onCloseListener: OnCloseListener? = null

    /** The event's page, made from this dialog's arguments. */
    abstract fun createEventFragment(): Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_event_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(R.id.fl_event_content, createEventFragment()).commit()
        }
        view.findViewById<View>(R.id.iv_event_close).setOnClickListener {
            dismissAllowingStateLoss()
            onCloseListener?.onClose()
        }
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                if (f.id == R.id.fl_event_content && isAdded && !isRemoving && !isStateSaved) {
                    dismissAllowingStateLoss()
                    onCloseListener?.onClose()
                }
            }
        }, false)
    }
}
