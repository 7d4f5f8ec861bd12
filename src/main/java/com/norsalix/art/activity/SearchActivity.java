package com.norsalix.art.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.paint.by.numbers.coloring.book.R;
import android.widget.EditText;

import com.ixvonix.lib.ScreenClickDispatcher;

/**
 * The search screen: a search box with a clear button that empties the box and brings the keyboard back (ScreenClickDispatcher 20).
 */
public final class SearchActivity extends BaseActivity {
    public EditText etSearchView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        etSearchView = findViewById(R.id.et_search);
        findViewById(R.id.iv_clear).setOnClickListener(new ScreenClickDispatcher(this, 20));
    }
}
