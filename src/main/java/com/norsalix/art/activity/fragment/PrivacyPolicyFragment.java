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
 * The privacy policy notice; OK closes it and logs (ClickDispatcher type 1).
 */
public final class PrivacyPolicyFragment extends BaseDialogFragment {
    /** Read by ClickDispatcher before it closes the dialog; it only makes sure the class is loaded. */
    public static int $r8$clinit;
    /** Read by the promotion page when it opens; it only makes sure the class is loaded. */
    public static int mode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDialogStyle();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_privacy_policy, container, false);
        view.findViewById(R.id.tv_ok).setOnClickListener(new ClickDispatcher(this, 1));
        return view;
    }
}
