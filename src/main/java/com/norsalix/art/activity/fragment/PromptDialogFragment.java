package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.paint.by.numbers.coloring.book.R;
import com.ixvonix.lib.ScreenClickDispatcher;

/**
 * A prompt of one of several types, opened from a given page; cancel logs under the type's event name and closes (ScreenClickDispatcher 21).
 */
public final class PromptDialogFragment extends BaseDialogFragment {
    public static final String KEY_MESSAGE = "key_message";
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_FROM = "key_from";

    /** The prompt's type; it names the dialog's analytics events. */
    public String dialogType;
    /** The page the prompt was opened from. */
    public String from;

    public static PromptDialogFragment newInstance(String dialogType, String from, CharSequence message) {
        PromptDialogFragment dialog = new PromptDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TYPE, dialogType);
        args.putString(KEY_FROM, from);
        args.putCharSequence(KEY_MESSAGE, message);
        dialog.setArguments(args);
        return dialog;
    }

    /** The event name of a prompt type: "PromptDialog_<type>_onClick" for a click, "_show" otherwise. */
    public static String eventName(String dialogType, boolean click) {
        return "PromptDialog_" + dialogType + (click ? "_onClick" : "_show");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDialogStyle();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_prompt_fragment, container, false);
        ((TextView) view.findViewById(R.id.tv_message)).setText(getArguments() == null ? null : getArguments().getCharSequence(KEY_MESSAGE));
        view.findViewById(R.id.tv_cancel).setOnClickListener(new ScreenClickDispatcher(this, 21));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        dialogType = args == null ? null : args.getString(KEY_TYPE);
        from = args == null ? null : args.getString(KEY_FROM);
    }
}
