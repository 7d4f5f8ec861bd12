/*
 * Holds the Discover screen's views: a FrameLayout root, a loading view, the exhibition gallery,
 * the lucky-flop list, a nested scroll view, and the count text with its tip. The constructor only
 * stores the views it is given, so callers must pass views already found.
 */
package com.ixvonix.lib;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norsalix.art.view.GalleryRecyclerView;
import com.norsalix.art.view.LoadingView;
import com.norsalix.art.view.RobotoBlackTextView;

/** The views of layout/fragment_discover_layout. */
public final class FragmentDiscoverLayoutBinding implements ViewBinding {
    @NonNull public final FrameLayout root;
    @NonNull public final LoadingView loading;
    @NonNull public final GalleryRecyclerView rvExhibition;
    @NonNull public final RecyclerView rvLuckyFlop;
    @NonNull public final NestedScrollView scrollView;
    @NonNull public final RobotoBlackTextView tvCount;
    @NonNull public final AppCompatTextView tvCountTips;

    public FragmentDiscoverLayoutBinding(@NonNull FrameLayout root, @NonNull LoadingView loading,
            @NonNull GalleryRecyclerView rvExhibition, @NonNull RecyclerView rvLuckyFlop,
            @NonNull NestedScrollView scrollView, @NonNull RobotoBlackTextView tvCount,
            @NonNull AppCompatTextView tvCountTips) {
        this.root = root;
        this.loading = loading;
        this.rvExhibition = rvExhibition;
        this.rvLuckyFlop = rvLuckyFlop;
        this.scrollView = scrollView;
        this.tvCount = tvCount;
        this.tvCountTips = tvCountTips;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the FrameLayout as a View, the type ViewBinding requires for attaching to a
        // host.
        return root;
    }
}
