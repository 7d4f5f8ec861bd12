/*
 * The fragment's only work is its title. The text comes from the "title" argument, and
 * ActionRunnable applies the gradient on the text view itself.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.ixvonix.lib.ActionRunnable;
import com.paint.by.numbers.coloring.book.R;

/**
 * A page whose title (its "title" argument) is painted with the light-to-red vertical gradient
 * once laid out (ActionRunnable 6).
 */
public final class GradientTitleFragment extends Fragment {
    public static final int REQUEST_CODE = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gradient_title, container, false);
        AppCompatTextView title = view.findViewById(R.id.tv_title);
        Bundle args = getArguments();
        title.setText(args == null ? null : args.getString("title"));
        // Posting waits until after the first layout pass, when the text view has a measured size
        // for the gradient. Run directly here, the view would still measure 0 by 0.
        title.post(new ActionRunnable(title, 6));
        return view;
    }
}
