/*
 * Builds its view in code rather than from a layout: an empty FrameLayout, kept in overlayView,
 * whose click listener is ScreenClickDispatcher kind 22 given this fragment.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixvonix.lib.ScreenClickDispatcher;

/** A layer over the screen that a tap takes away (ScreenClickDispatcher 22). */
public class OverlayFragment extends Fragment {
    /**
     * Null until onCreateView runs; nothing here clears it when the view goes away.
     */
    @Nullable
    public View overlayView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        overlayView = new FrameLayout(inflater.getContext());
        overlayView.setOnClickListener(new ScreenClickDispatcher(this, 22));
        return overlayView;
    }
}
