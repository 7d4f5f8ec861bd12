package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.paint.by.numbers.coloring.book.R;
import com.ixvonix.lib.ClickDispatcher;

/**
 * Shows how to add the widget; the close button logs and closes (ClickDispatcher type 5).
 */
public final class GuideDialogFragment extends BaseDialogFragment {
    /** Read by ClickDispatcher before it closes the dialog; it only makes sure the class is loaded. */
    public static int $r8$clinit;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDialogStyle();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_guide, container, false);
        view.findViewById(R.id.iv_close).setOnClickListener(new ClickDispatcher(this, 5));
        return view;
    }
}
