package com.norsalix.art.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.ixvonix.lib.ClickDispatchListener;
import com.ixvonix.lib.TouchConsumer;
import com.paint.by.numbers.coloring.book.R;

/**
 * The scratch-card event (opened from the event tab): its congratulation panel takes a greeting
 * and keeps touches from reaching what lies under it (TouchConsumer 0); its OK closes the panel
 * and the keyboard (ClickDispatchListener 13).
 */
public final class ScratchcardEventActivity extends BaseActivity {
    public static final int REQUEST_CODE = 0;

    public View vCongratulation;
    public View etCongratulationInput;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scratchcard_event);
        vCongratulation = findViewById(R.id.v_congratulation);
        etCongratulationInput = findViewById(R.id.et_congratulation_input);
        vCongratulation.setOnTouchListener(new TouchConsumer(0));
        findViewById(R.id.tv_congratulation_ok).setOnClickListener(new ClickDispatchListener(this, 13));
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
    }
}
