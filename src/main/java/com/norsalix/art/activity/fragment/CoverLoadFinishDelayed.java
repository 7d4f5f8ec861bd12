/*
 * Wraps a delayed hand-off to LuckyFlopHideLoadingRunnable as a Kotlin no-argument function, so it
 * can be passed wherever a Function0 returning Unit is expected. The fragment is captured at
 * construction, but its binding is read only when invoke runs.
 */
package com.norsalix.art.activity.fragment;

import android.view.View;

import com.ixvonix.lib.DialogLuckyFlopLayoutBinding;
import com.ixvonix.lib.LuckyFlopHideLoadingRunnable;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Posts LuckyFlopHideLoadingRunnable on ivCoverLoadFinish 300 ms later. The fragment's binding must already exist when this
 * is invoked, or it throws.
 */
public final class CoverLoadFinishDelayed extends Lambda<Unit> implements Function0<Unit> {
    public final LuckyFlopDialogFragment fragment;

    public CoverLoadFinishDelayed(LuckyFlopDialogFragment luckyFlopDialogFragment) {
        super(0);
        this.fragment = luckyFlopDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // The binding is read at call time rather than captured, so a view created after this
        // object was built is the one used.
        DialogLuckyFlopLayoutBinding binding = this.fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View imageView = binding.ivCoverLoadFinish;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivCoverLoadFinish");
        imageView.postDelayed(new LuckyFlopHideLoadingRunnable(this.fragment), 300L);
        return Unit.INSTANCE;
    }
}
