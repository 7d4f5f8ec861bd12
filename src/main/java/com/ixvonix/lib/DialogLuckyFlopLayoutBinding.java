/*
 * Holds thirteen views of the lucky-flop dialog in final fields. It does no lookup itself: the
 * caller passes each view in, and getRoot returns the root ConstraintLayout that ViewBinding asks
 * for.
 */
package com.ixvonix.lib;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.norsalix.art.view.LoadingView;
import com.norsalix.art.view.RobotoMediumTextView;

/** The views of layout/dialog_lucky_flop_layout. */
public final class DialogLuckyFlopLayoutBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final ConstraintLayout flCover;
    /**
     * A ConstraintLayout Group: setting its visibility changes all the views it references at
     * once.
     */
    @NonNull public final Group gpText;
    @NonNull public final ImageView ivClose;
    @NonNull public final ImageView ivCover;
    @NonNull public final ImageView ivCoverLoadFinish;
    @NonNull public final ImageView ivRareTag;
    @NonNull public final ImageView ivShadowBorder;
    /**
     * loading is the LoadingView itself, while the next field, loadingView, is a CardView; the
     * names are close, so check the type before using either.
     */
    @NonNull public final LoadingView loading;
    @NonNull public final CardView loadingView;
    @NonNull public final RobotoMediumTextView tvCheer;
    @NonNull public final RobotoMediumTextView tvCollect;
    @NonNull public final RobotoMediumTextView tvRareTip;

    /**
     * The arguments come in the same order as the fields, and every one is non-null. All of them
     * must come from one inflated layout, since nothing here checks that they belong together.
     */
    public DialogLuckyFlopLayoutBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout flCover,
            @NonNull Group gpText, @NonNull ImageView ivClose, @NonNull ImageView ivCover,
            @NonNull ImageView ivCoverLoadFinish, @NonNull ImageView ivRareTag,
            @NonNull ImageView ivShadowBorder, @NonNull LoadingView loading, @NonNull CardView loadingView,
            @NonNull RobotoMediumTextView tvCheer, @NonNull RobotoMediumTextView tvCollect,
            @NonNull RobotoMediumTextView tvRareTip) {
        this.root = root;
        this.flCover = flCover;
        this.gpText = gpText;
        this.ivClose = ivClose;
        this.ivCover = ivCover;
        this.ivCoverLoadFinish = ivCoverLoadFinish;
        this.ivRareTag = ivRareTag;
        this.ivShadowBorder = ivShadowBorder;
        this.loading = loading;
        this.loadingView = loadingView;
        this.tvCheer = tvCheer;
        this.tvCollect = tvCollect;
        this.tvRareTip = tvRareTip;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
