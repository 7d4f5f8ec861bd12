package com.norsalix.art.activity.fragment

import androidx.fragment.app.DialogFragment

/**
 * The base of the app's dialogs. Subclasses apply the dialog style in onCreate, before the dialog
 * is built; init, initDialog, initDialogStyle, applyDialogStyle and setupDialog are the same call under the names the
 * dialogs use.
 */
open class BaseDialogFragment : DialogFragment() {

    /** Makes the dialog title-less, keeping the theme a subclass has chosen (or the default). */
    open fun setDialogStyle() {
        setStyle(STYLE_NO_TITLE, theme)
    }

    fun init() = setDialogStyle()

    fun initDialog() = setDialogStyle()

    fun initDialogStyle() = setDialogStyle()

    fun applyDialogStyle() = setDialogStyle()

    fun setupDialog() = setDialogStyle()
}
