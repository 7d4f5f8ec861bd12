/*
 * A dialog whose layout has one "go" view. onCreate applies the base dialog style, and
 * onCreateView binds that view to a ViewClickHandler built from this fragment. The listener is a
 * plain field set by the caller, and it is lost when the fragment is recreated.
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
 * Introduces the princess event; "go" tells the listener, closes and logs (ViewClickHandler 4).
 */
public final class PrincessEventGuideDialog extends BaseDialogFragment {
    @Nullable
    public Listener listener;

    public interface Listener {
        void onGoClick();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDialogStyle();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_princess_event_guide, container, false);
        // As in the other dialogs, the handler receives the fragment rather than the listener.
        view.findViewById(R.id.tv_go).setOnClickListener(new ViewClickHandler(this, 4));
        return view;
    }
}
