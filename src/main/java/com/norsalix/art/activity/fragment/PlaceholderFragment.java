/*
 * Adds nothing to the base dialog fragment except a zero mode constant.
 */
package com.norsalix.art.activity.fragment;

public final class PlaceholderFragment extends BaseDialogFragment {
    public static final int DEFAULT_MODE = 0;
}
