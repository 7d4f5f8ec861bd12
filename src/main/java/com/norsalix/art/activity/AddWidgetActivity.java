package com.norsalix.art.activity;

import android.content.Intent;

/** The add-widget offer: adding leads to how the game's widget goes on the home screen. */
public final class AddWidgetActivity extends BaseActivity {
    public final void addWidget() {
        startActivity(new Intent(this, WidgetsActivity.class));
        finish();
    }
}
