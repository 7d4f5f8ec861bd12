/*
 * Makes its whole view in code: one SmartRefreshLayout, with no child or listener set here, kept
 * in the public swipeLayout field.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * A page held in a pull-to-refresh layout; its refresh button pulls it (ClickHandler 15).
 */
public class SwipeRefreshFragment extends Fragment {
    public SmartRefreshLayout swipeLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Each time the view is recreated a new layout is built and replaces the field, using the
        // inflater's context and so its theme.
        swipeLayout = new SmartRefreshLayout(inflater.getContext());
        return swipeLayout;
    }
}
