/*
 * Dialog fragment adding nothing to BaseDialogFragment but a public no-argument constructor.
 */
package com.norsalix.art.activity.fragment;

public class PlaceholderDialogFragment extends BaseDialogFragment {
    public PlaceholderDialogFragment() {
    }
}
