/*
 * A dialog whose layout has one cancel view. onCreate applies the base class's dialog style before
 * any view exists, and onCreateView binds the cancel view to a ViewClickHandler built from this
 * fragment. The listener is a plain field that whoever shows the dialog must set, and it is null
 * again if the framework recreates the fragment.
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
 * Shown while a picture loads; cancel tells the listener, which stops the load (ViewClickHandler 3).
 */
public final class PaintingTaskLoadDialog extends BaseDialogFragment {
    @Nullable
    public Listener listener;

    public interface Listener {
        void onCancel();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDialogStyle();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_painting_task_load, container, false);
        // The handler receives the fragment itself, not the listener.
        view.findViewById(R.id.tv_cancel).setOnClickListener(new ViewClickHandler(this, 3));
        return view;
    }
}
