/*
 * Reacts to each ViewState pushed to it by driving a badge fragment's loading indicator and, when
 * a badge arrives, subscribing to that badge's live data. invoke switches on the status ordinal.
 * The first constant hides the loading view and, for non-null data, registers a BadgeObserver
 * wrapping a BadgeShowAction built from the same badge and fragment. The second hides the view and
 * the third shows it. The fragment's loadingView must be set before any state arrives, or the call
 * throws naming that property.
 */
package com.norsalix.art.activity.fragment;

import android.view.View;

import com.ixvonix.lib.BadgeRepository;
import com.ixvonix.lib.BadgeShowAction;
import com.ixvonix.lib.ViewState;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.norsalix.art.model.Badge;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BadgeStateObserver extends Lambda implements Function1 {
    public final BadgeDetailFragment fragment;
    public final String dataKey;

    public BadgeStateObserver(BadgeDetailFragment fragment, String dataKey) {
        // Arity 1 matches the single ViewState argument that invoke receives.
        super(1);
        this.fragment = fragment;
        this.dataKey = dataKey;
    }

    @Override
    public final Object invoke(Object p1) {
        ViewState state = (ViewState) p1;
        switch (state.status.ordinal()) {
            case 0:
                Badge badge = (Badge) state.data;
                if (badge != null) {
                    // Observing with the fragment's view lifecycle owner means LiveData stops
                    // delivering once the fragment's view is destroyed; dataKey selects which
                    // badge stream the repository hands back.
                    BadgeRepository.INSTANCE.getBadgeLiveData(this.dataKey).observe(this.fragment.getViewLifecycleOwner(), new BadgeObserver((Function1) (new BadgeShowAction(badge, this.fragment))));
                }

                View loading = this.fragment.loadingView;
                if (loading == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                }

                loading.setVisibility(8);
                break;
            case 1:
                View hiddenLoading = this.fragment.loadingView;
                if (hiddenLoading == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                }

                hiddenLoading.setVisibility(8);
                break;
            case 2:
                View shownLoading = this.fragment.loadingView;
                if (shownLoading == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                }

                shownLoading.setVisibility(0);
                break;
            // Any status with an ordinal above 2 leaves the loading view as it is and still
            // returns Unit.
            default:
                break;
        }

        return Unit.INSTANCE;
    }
}
