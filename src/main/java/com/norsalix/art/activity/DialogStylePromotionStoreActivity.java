package com.norsalix.art.activity;

import com.ixvonix.lib.ClickDispatchListener;
import com.paint.by.numbers.coloring.book.R;

/**
 * The promotion store shown as a dialog: its buy button buys the promotion's product
 * (ClickDispatchListener 7); the close button leaves, telling the opener whether it was bought.
 */
public final class DialogStylePromotionStoreActivity extends BaseHintStoreActivity {
    @Override
    public void initViews() {
        setContentView(R.layout.activity_dialog_style_promotion_store);
        findViewById(R.id.tv_buy).setOnClickListener(new ClickDispatchListener(this, 7));
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            onCloseStore();
            finish();
        });
    }
}
