/*
 * A gift dialog whose one handled click, on the close icon, goes to ScreenClickDispatcher with
 * this fragment and case 28. onCreate applies the base dialog style before any view is made.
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
import com.ixvonix.lib.ScreenClickDispatcher;

/**
 * Shows the gacha event gift; the close button closes it and logs (ScreenClickDispatcher, the default branch).
 */
public final class GachaGiftDialog extends BaseDialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDialogStyle();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_gacha_gift, container, false);
        // The layout must hold an iv_close view, or findViewById returns null and this line
        // throws.
        view.findViewById(R.id.iv_close).setOnClickListener(new ScreenClickDispatcher(this, 28));
        return view;
    }
}
