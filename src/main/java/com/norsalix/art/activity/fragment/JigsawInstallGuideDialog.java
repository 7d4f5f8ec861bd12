/*
 * Inflates the install-guide layout as a dialog and hands its cancel text to ViewClickHandler kind
 * 0 together with this fragment; it reads no arguments, so the plain constructor is enough to make
 * one.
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
 * Tells the user to install the jigsaw app; cancel logs and closes (ViewClickHandler 0).
 */
public final class JigsawInstallGuideDialog extends BaseDialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is applied once, in onCreate, which runs before onCreateView inflates the
        // layout.
        setDialogStyle();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_jigsaw_install_guide, container, false);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new ViewClickHandler(this, 0));
        return view;
    }
}
