package com.norsalix.art.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.paint.by.numbers.coloring.book.R;
import com.ixvonix.lib.ScreenClickDispatcher;

/**
 * Shown after a journey picture is finished, before the next one; the close button leaves it (ScreenClickDispatcher 16).
 */
public final class JourneyColorNextActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journey_color_next);
        findViewById(R.id.iv_close).setOnClickListener(new ScreenClickDispatcher(this, 16));
    }
}
