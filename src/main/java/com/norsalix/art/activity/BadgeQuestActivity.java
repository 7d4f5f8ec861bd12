/*
 * Sets the badge quest layout in onCreate and gives the close view a ClickDispatchListener that
 * holds this activity and 5. The layout must be set first, or findViewById would find no close
 * view.
 */
package com.norsalix.art.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.paint.by.numbers.coloring.book.R;
import com.ixvonix.lib.ClickDispatchListener;

/**
 * The badge quest page; the close button leaves it (ClickDispatchListener 5).
 */
public final class BadgeQuestActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_badge_quest);
        findViewById(R.id.iv_close).setOnClickListener(new ClickDispatchListener(this, 5));
    }
}
