/*
 * Builds its view from dialog_swim_reward after onCreate has applied the base dialog style. The
 * close icon is the only view given a listener here, and it is handed to ViewClickHandler with
 * this fragment and kind 10.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.paint.by.numbers.coloring.book.R;
import com.ixvonix.lib.ViewClickHandler;

/**
 * Shows the swim event gift; the close button closes and logs (ViewClickHandler 10).
 */
public final class SwimRewardDialog extends BaseDialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, after the superclass setup and before any view is inflated.
        setDialogStyle();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false: the fragment's host attaches the returned view.
        View view = inflater.inflate(R.layout.dialog_swim_reward, container, false);
        view.findViewById(R.id.iv_close).setOnClickListener(new ViewClickHandler(this, 10));
        return view;
    }
}
