/*
 * Inflates the guide layout and wires only the "go" view. Its click goes to a shared dispatcher
 * together with this dialog and the code 23, which is how it reaches the public listener. Closing
 * and logging happen in that dispatcher, not here.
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
import com.ixvonix.lib.ClickDispatchListener;

/**
 * Guides the user to unlock the next picture; "go" tells the listener, closes and logs (ClickDispatchListener 23).
 */
public final class UnlockGuideDialog extends BaseDialogFragment {
    public Listener listener;

    /**
     * Android recreates fragments through this constructor, so after a recreation listener is null
     * until someone assigns it again.
     */
    public UnlockGuideDialog() {
    }

    public UnlockGuideDialog(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onGo();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is applied in onCreate, before onCreateView builds this dialog's view.
        setDialogStyle();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_unlock_guide, container, false);
        view.findViewById(R.id.tv_go).setOnClickListener(new ClickDispatchListener(this, 23));
        return view;
    }
}
