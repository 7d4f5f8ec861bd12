package com.norsalix.art.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.paint.by.numbers.coloring.book.R;
import com.ixvonix.lib.ScreenClickDispatcher;

/**
 * Shown after a module event picture is finished, before the next one; the close button leaves it (ScreenClickDispatcher 18).
 */
public final class ModuleEventColorNextActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_event_color_next);
        findViewById(R.id.iv_close).setOnClickListener(new ScreenClickDispatcher(this, 18));
    }
}
