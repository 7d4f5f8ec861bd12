/*
 * Debug screen that lists the remote config values held by FirebaseRemoteConfigManager and shows
 * whether and when they were received. onCreate copies the manager's value map into
 * FirebaseConfigAdapter, which keeps the values in a map and the keys in a list that sets row
 * order. It then fills two labels from the manager's receivedTime. Nothing refreshes after
 * onCreate, so the screen shows the values as they stood when it opened.
 */
package com.norsalix.art.activity;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.BaseCompatActivity;
import kotlin.collections.CollectionsKt;
import com.ixvonix.lib.FirebaseConfigAdapter;
import kotlin.jvm.internal.Intrinsics;
import com.paint.by.numbers.coloring.book.R;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.util.Date;
import java.util.HashMap;

import org.jetbrains.annotations.Nullable;

public final class FirebaseVerificationActivity extends BaseCompatActivity {
    public FirebaseConfigAdapter firebaseAdapter;
    public RecyclerView rvList;
    public AppCompatTextView tvReceived;
    public AppCompatTextView tvReceivedTime;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firebase_verification);
        View viewFindViewById = findViewById(R.id.rv_firebase_list);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(R.id.rv_firebase_list)");
        this.rvList = (RecyclerView) viewFindViewById;
        FirebaseConfigAdapter configAdapter = new FirebaseConfigAdapter(this);
        this.firebaseAdapter = configAdapter;
        RecyclerView recyclerView = this.rvList;
        // Each field read is followed by a null check that throws
        // UninitializedPropertyAccessException naming the field. Here the checks cannot trip,
        // because the fields were just assigned.
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvList");
            throw null;
        }
        recyclerView.setAdapter(configAdapter);
        RecyclerView recyclerView2 = this.rvList;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvList");
            throw null;
        }
        // One span and vertical orientation, so the grid lays its rows out like a plain vertical
        // list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(1);
        recyclerView2.setLayoutManager(gridLayoutManager);
        FirebaseConfigAdapter configAdapter2 = this.firebaseAdapter;
        if (configAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAdapter");
            throw null;
        }
        HashMap<String, Object> map = FirebaseRemoteConfigManager.Companion.getInstance(this).configValues;
        Intrinsics.checkNotNullParameter(map, "map");
        // Replaces rather than merges: both the value map and the key list are cleared before the
        // copy, so repeated calls leave no keys from an earlier map. Row order follows the
        // HashMap's key set and is not sorted.
        configAdapter2.valueMap.clear();
        configAdapter2.valueMap.putAll(map);
        configAdapter2.keyList.clear();
        configAdapter2.keyList.addAll(CollectionsKt.toList(map.keySet()));
        RecyclerView.Adapter adapter = this.firebaseAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAdapter");
            throw null;
        }
        // Redraws all rows once both collections have been refilled.
        adapter.notifyDataSetChanged();
        View viewFindViewById2 = findViewById(R.id.tv_received_value);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(R.id.tv_received_value)");
        this.tvReceived = (AppCompatTextView) viewFindViewById2;
        View viewFindViewById3 = findViewById(R.id.tv_received_time_value);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "findViewById(R.id.tv_received_time_value)");
        this.tvReceivedTime = (AppCompatTextView) viewFindViewById3;
        long j = FirebaseRemoteConfigManager.Companion.getInstance(this).receivedTime;
        TextView textView = this.tvReceived;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvReceived");
            throw null;
        }
        // Shows "true" when receivedTime is nonzero and "false" when it is 0.
        textView.setText(String.valueOf(j != 0));
        TextView textView2 = this.tvReceivedTime;
        if (textView2 != null) {
            // Formats receivedTime as epoch milliseconds in the device time zone. When it is 0
            // this shows the epoch start rather than a blank.
            textView2.setText(DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date(j)));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tvReceivedTime");
            throw null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is reported to DetectTouchUtils before normal dispatch, and that dispatch's
        // result is returned.
        DetectTouchUtils.activityOnTouch("bolts", ev);
        return super.dispatchTouchEvent(ev);
    }
}
