/*
 * Reacts to a Completable finishing by remembering the chosen brief on the RankingFragment and
 * then opening the unlock-task flow from its activity. Errors are dropped, and the subscription is
 * not kept.
 */
package com.norsalix.art.activity.fragment;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.UnlockTaskLauncher;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.CompletableObserver;
import kotlin.jvm.internal.Intrinsics;
import com.norsalix.art.model.PaintingTaskBrief;

import org.jetbrains.annotations.NotNull;

public final class UnlockTaskObserver implements CompletableObserver {
    public final RankingFragment fragment;
    public final PaintingTaskBrief brief;

    public UnlockTaskObserver(RankingFragment rankingFragment, PaintingTaskBrief paintingTaskBrief) {
        this.fragment = rankingFragment;
        this.brief = paintingTaskBrief;
    }

    @Override // io.reactivex.rxjava3.core.CompletableObserver
    public final void onComplete() {
        RankingFragment rankingFragment = this.fragment;
        // The brief is stored before the activity check, so it is recorded even when the fragment
        // has been detached.
        rankingFragment.selectedBrief = this.brief;
        FragmentActivity activity = rankingFragment.getActivity();
        // getActivity is null once the fragment is detached, and then nothing is launched.
        if (activity == null) {
            return;
        }
        UnlockTaskLauncher.launch(activity, "type_unlock_task");
    }

    @Override // io.reactivex.rxjava3.core.CompletableObserver
    public final void onError(@NotNull Throwable th) {
    }

    @Override // io.reactivex.rxjava3.core.CompletableObserver
    public final void onSubscribe(@NotNull Disposable fm0Var) {
        Intrinsics.checkNotNullParameter(fm0Var, "d");
    }
}
