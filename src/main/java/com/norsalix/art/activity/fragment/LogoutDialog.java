/*
 * Asks before logging out and carries a string naming where it was opened from: newInstance stores
 * it under KEY_FROM and getFrom reads it back, giving null when the dialog was built without
 * arguments. The cancel text goes to ViewClickHandler kind 1, which is handed this fragment and so
 * can read getFrom.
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
 * Asks before logging out; cancel closes and logs with where the dialog was opened from (ViewClickHandler 1).
 */
public final class LogoutDialog extends BaseDialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDialogStyle();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_logout, container, false);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new ViewClickHandler(this, 1));
        return view;
    }

    public static final String KEY_FROM = "key_from";

    public static LogoutDialog newInstance(String from) {
        LogoutDialog dialog = new LogoutDialog();
        Bundle args = new Bundle();
        // Kept in the arguments so the origin survives the system recreating the fragment.
        args.putString(KEY_FROM, from);
        dialog.setArguments(args);
        return dialog;
    }

    /** Where the dialog was opened from, as given to newInstance. */
    @Nullable
    public String getFrom() {
        Bundle args = getArguments();
        return args == null ? null : args.getString(KEY_FROM);
    }
}
