package com.norsalix.art.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.paint.by.numbers.coloring.book.R;
import com.ixvonix.lib.ScreenClickDispatcher;

/**
 * A promotion shown as a dialog; the close button reports the close to the opener and leaves (ScreenClickDispatcher 10).
 */
public final class DialogStylePromotionActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_style_promotion);
        findViewById(R.id.iv_close).setOnClickListener(new ScreenClickDispatcher(this, 10));
    }

    /** Tells the opener that the promotion was closed without a purchase. */
    public final void handleClose() {
        setResult(RESULT_CANCELED);
    }
}
