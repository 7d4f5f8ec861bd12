/*
 * Shows the lucky-flop card dialog and runs its reveal. onCreateView builds the view binding by
 * hand and stores it in binding, which every helper class reads, so it must run before any of
 * them. onViewCreated takes the brief from the taskInfo argument, fills the cheer and rare-tip
 * texts, starts the Glide load of the cover and wires the click listeners. It then starts the
 * timeline: a 500 ms scale-in at 0, the flip at about 1000 ms, the face swap at about 1500 ms and
 * FlipAnimatorListener's end stage at about 2000 ms. The Glide listener and the end stage
 * coordinate through coverLoaded, and viewModelLazy gives the end stage the parent's view model.
 */
package com.norsalix.art.activity.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixvonix.lib.DialogLuckyFlopLayoutBinding;
import com.ixvonix.lib.DisplayUtils;
import com.ixvonix.lib.DiscoverViewModel;
import com.ixvonix.lib.ViewModelUtils;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.random.Random;
import kotlin.random.RandomKt;
import kotlin.ranges.IntRange;
import kotlin.jvm.internal.Lambda;
import com.ixvonix.lib.LuckyFlopPictureClickListener;
import com.ixvonix.lib.LuckyFlopColorClickListener;
import com.ixvonix.lib.LuckyFlopCloseClickListener;
import kotlin.jvm.internal.Intrinsics;
import com.paint.by.numbers.coloring.book.R;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.LoadingView;
import com.norsalix.art.view.RobotoMediumTextView;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.ixvonix.lib.FragmentUtils;

public final class LuckyFlopDialogFragment extends BaseDialogFragment {
    /**
     * This stays null until onCreateView succeeds; readers here and in the helper classes throw
     * UninitializedPropertyAccessException while it is still null.
     */
    public DialogLuckyFlopLayoutBinding binding;
    /**
     * Set true when Glide delivers the cover and read at flip end to decide whether the loading
     * card shows. Nothing here resets it to false.
     */
    public boolean coverLoaded;
    /**
     * Yields the parent fragment's DiscoverViewModel, or null when this dialog has no parent fragment,
     * so callers must check it.
     */
    @NotNull
    public final Lazy viewModelLazy;

    public LuckyFlopDialogFragment() {
        // The lookup is wrapped in a lazy so the parent fragment is found at first use, the flip
        // end, rather than here, where the fragment is not yet attached and has no parent.
        // Kotlin's lazy keeps the first result, null included.
        final ParentViewModelProvider parentViewModelProvider = new ParentViewModelProvider();
        this.viewModelLazy = LazyKt.lazy(parentViewModelProvider);
    }

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // 1 is DialogFragment.STYLE_NO_TITLE; the style must be set in onCreate, before the dialog
        // itself is created.
        setStyle(1, R.style.TransparentTheme);
        initDialog();
    }

    @Override // androidx.fragment.app.Fragment
    @NotNull
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The layout is inflated without attaching; the fragment attaches the returned root
        // itself.
        View inflate = inflater.inflate(R.layout.dialog_lucky_flop_layout, viewGroup, false);
        // i holds the id being looked up at each step, so when a lookup returns null the chain
        // falls through to the throw below, which names that view. For example, a layout without
        // iv_close fails with that resource's name.
        int i = R.id.fl_cover;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.fl_cover);
        if (constraintLayout != null) {
            i = R.id.gp_text;
            Group group = (Group) ViewBindings.findChildViewById(inflate, R.id.gp_text);
            if (group != null) {
                i = R.id.iv_close;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_close);
                if (imageView != null) {
                    i = R.id.iv_cover;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_cover);
                    if (imageView2 != null) {
                        i = R.id.iv_cover_load_finish;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_cover_load_finish);
                        if (imageView3 != null) {
                            i = R.id.iv_rare_tag;
                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_rare_tag);
                            if (imageView4 != null) {
                                i = R.id.iv_shadow_border;
                                ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_shadow_border);
                                if (imageView5 != null) {
                                    // ll_title and tv_tip must exist but are not kept in the
                                    // binding; only the root and 12 other views are passed to it.
                                    i = R.id.ll_title;
                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.ll_title);
                                    if (linearLayout != null) {
                                        i = R.id.loading;
                                        LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(inflate, R.id.loading);
                                        if (loadingView != null) {
                                            i = R.id.loading_view;
                                            CardView cardView = (CardView) ViewBindings.findChildViewById(inflate, R.id.loading_view);
                                            if (cardView != null) {
                                                i = R.id.tv_cheer;
                                                RobotoMediumTextView robotoMediumTextView = (RobotoMediumTextView) ViewBindings.findChildViewById(inflate, R.id.tv_cheer);
                                                if (robotoMediumTextView != null) {
                                                    i = R.id.tv_collect;
                                                    RobotoMediumTextView robotoMediumTextView2 = (RobotoMediumTextView) ViewBindings.findChildViewById(inflate, R.id.tv_collect);
                                                    if (robotoMediumTextView2 != null) {
                                                        i = R.id.tv_rare_tip;
                                                        RobotoMediumTextView robotoMediumTextView3 = (RobotoMediumTextView) ViewBindings.findChildViewById(inflate, R.id.tv_rare_tip);
                                                        if (robotoMediumTextView3 != null) {
                                                            i = R.id.tv_tip;
                                                            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_tip);
                                                            if (textView != null) {
                                                                ConstraintLayout constraintLayout2 = (ConstraintLayout) inflate;
                                                                this.binding = new DialogLuckyFlopLayoutBinding(constraintLayout2, constraintLayout, group, imageView, imageView2, imageView3, imageView4, imageView5, loadingView, cardView, robotoMediumTextView, robotoMediumTextView2, robotoMediumTextView3);
                                                                Intrinsics.checkNotNullExpressionValue(constraintLayout2, "binding.root");
                                                                return constraintLayout2;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        // Reached only when a lookup above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        // This assumes onCreateView has set binding; it is checked again before each use, and a
        // missing one throws.
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        PaintingTaskBrief paintingTaskBrief = null;
        Bundle arguments = getArguments();
        // A missing argument bundle, a missing key or a value of another type all leave the brief
        // null. Everything after this, including the helpers, treats a null brief as an ordinary
        // card.
        Serializable serializable = arguments != null ? arguments.getSerializable("taskInfo") : null;
        if (serializable instanceof PaintingTaskBrief) {
            paintingTaskBrief = (PaintingTaskBrief) serializable;
        }
        DialogLuckyFlopLayoutBinding dialogBinding = this.binding;
        if (dialogBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView = dialogBinding.tvCheer;
        String str = "";
        // Rare briefs get the rare text and all others the cheer text; without a context the text
        // is set to empty.
        if (!(paintingTaskBrief != null && paintingTaskBrief.isRare())) {
            Context context = getContext();
            if (context != null) {
                Resources resources = context.getResources();
                if (resources != null) {
                    String string = resources.getString(R.string.lucky_flop_dialog_cheer_text);
                    if (string != null) {
                        str = string;
                    }
                }
            }
            textView.setText(str);
        } else {
            Context context2 = getContext();
            if (context2 != null) {
                Resources resources2 = context2.getResources();
                if (resources2 != null) {
                    String string2 = resources2.getString(R.string.lucky_flop_dialog_rare_text);
                    if (string2 != null) {
                        str = string2;
                    }
                }
            }
            textView.setText(str);
        }
        // When FragmentUtils.isAlive is false, no load starts, so coverLoaded stays false and the
        // loading card is shown at flip end and stays.
        if (FragmentUtils.isAlive(this)) {
            // A null brief gives Glide a null model, which ends on the same placeholder image used
            // for errors. Corners are rounded by 4 dp converted to pixels.
            RequestBuilder<Drawable> requestBuilder = Glide.with(this)
                    .load(paintingTaskBrief != null ? paintingTaskBrief.getPreview(false, false) : null)
                    .transform(new RoundedCorners((int) DisplayUtils.dpToPx(4.0f)))
                    .placeholder(R.drawable.img_lucky_flop_placeholder)
                    .error(R.drawable.img_lucky_flop_placeholder)
                    .addListener(new RequestListener<Drawable>() {
                        @Override // com.bumptech.glide.request.RequestListener
                        public final boolean onLoadFailed(@Nullable GlideException glideException, @Nullable Object obj, @Nullable Target<Drawable> target, boolean z) {
                            // Returning false lets Glide set the error drawable itself, and
                            // coverLoaded stays false.
                            return false;
                        }

                        @Override // com.bumptech.glide.request.RequestListener
                        public final boolean onResourceReady(Drawable drawable, Object obj, Target<Drawable> target, DataSource dataSource, boolean z) {
                            // This runs on the main thread. If the flip has already ended, it
                            // hides the loading card the flip showed; if not, the flag keeps
                            // FlipAnimatorListener from showing it.
                            LuckyFlopDialogFragment fragment = LuckyFlopDialogFragment.this;
                            fragment.coverLoaded = true;
                            DialogLuckyFlopLayoutBinding listenerBinding = fragment.binding;
                            if (listenerBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            View loadingView = listenerBinding.loadingView;
                            Intrinsics.checkNotNullExpressionValue(loadingView, "binding.loadingView");
                            loadingView.setVisibility(8);
                            // Returning false lets Glide still put the drawable into
                            // ivCoverLoadFinish.
                            return false;
                        }
                    });
            // The binding is re-read after building the request; the listener above reads it again
            // when it fires.
            DialogLuckyFlopLayoutBinding coverBinding = this.binding;
            if (coverBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The image goes into the view that CoverSwapRunnable reveals mid-flip, not into the
            // front cover.
            requestBuilder.into(coverBinding.ivCoverLoadFinish);
        }
        DialogLuckyFlopLayoutBinding dialogBinding2 = this.binding;
        if (dialogBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView2 = dialogBinding2.tvRareTip;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String str2 = null;
        Context context3 = getContext();
        if (context3 != null) {
            Resources resources3 = context3.getResources();
            if (resources3 != null) {
                str2 = resources3.getString(R.string.dialog_lucky_flop_rare_tip_text);
            }
        }
        if (str2 != null) {
            // The template is split at %d and the pieces are joined around a coloured random
            // percentage, so 'A %d B' becomes 'A ', then '1.7%' in colour, then ' B'. Without %d
            // the whole text comes first and the number last; pieces after a second %d are
            // dropped.
            List parts = StringsKt.split(str2, new String[]{"%d"}, false, 0);
            String str3 = (String) CollectionsKt.getOrNull(parts, 0);
            if (str3 == null) {
                str3 = "";
            }
            spannableStringBuilder.append((CharSequence) str3);
            Context context4 = getContext();
            // Without a context here the number is left out, but both text pieces are still
            // joined.
            if (context4 != null) {
                Resources resources4 = context4.getResources();
                if (resources4 != null) {
                    int color = resources4.getColor(R.color.dialog_lucky_flop_rare_number_color);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
                    int length = spannableStringBuilder.length();
                    // nextInt with an IntRange includes both ends, so the 30 values from 1 to 30
                    // are equally likely.
                    IntRange range = new IntRange(1, 30);
                    // random value between 0.1 and 3.0
                    String format = String.format("%.1f", Arrays.copyOf(new Object[]{RandomKt.nextInt(Random.Default, range) / 10.0f}, 1));
                    Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                    spannableStringBuilder.append((CharSequence) (format + '%'));
                    // The span runs from where the number starts to the end of the builder, so the
                    // % sign is coloured too; 17 is SPAN_INCLUSIVE_EXCLUSIVE.
                    spannableStringBuilder.setSpan(foregroundColorSpan, length, spannableStringBuilder.length(), 17);
                }
            }
            String str4 = (String) CollectionsKt.getOrNull(parts, 1);
            if (str4 == null) {
                str4 = "";
            }
            spannableStringBuilder.append((CharSequence) str4);
        }
        // SpannedString copies the builder into fixed text; if the template string is missing, the
        // view gets empty text.
        textView2.setText(new SpannedString(spannableStringBuilder));
        DialogLuckyFlopLayoutBinding dialogBinding3 = this.binding;
        if (dialogBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Like the other click listeners, it receives the possibly null brief and this fragment.
        dialogBinding3.ivClose.setOnClickListener(new LuckyFlopCloseClickListener(12, paintingTaskBrief, this));
        DialogLuckyFlopLayoutBinding dialogBinding4 = this.binding;
        if (dialogBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ConstraintLayout constraintLayout = dialogBinding4.flCover;
        // The card grows from half size to full around its own centre (pivot type 1 is
        // RELATIVE_TO_SELF at 0.5, 0.5), and fillAfter keeps the full size after the 500 ms.
        Animation scaleAnimation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, 1, 0.5f, 1, 0.5f);
        scaleAnimation.setDuration(500L);
        scaleAnimation.setFillAfter(true);
        constraintLayout.startAnimation(scaleAnimation);
        // The flip is posted at 1000 ms, so the card rests 500 ms at full size before flipping;
        // the same brief, possibly null, goes to the flip.
        constraintLayout.postDelayed(new CardFlipRunnable(constraintLayout, this, paintingTaskBrief), 1000L);
        DialogLuckyFlopLayoutBinding dialogBinding5 = this.binding;
        if (dialogBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Tapping the loaded image and tapping the collect text each get their own listener with
        // this brief and fragment.
        dialogBinding5.ivCoverLoadFinish.setOnClickListener(new LuckyFlopPictureClickListener(7, paintingTaskBrief, this));
        DialogLuckyFlopLayoutBinding dialogBinding6 = this.binding;
        if (dialogBinding6 != null) {
            dialogBinding6.tvCollect.setOnClickListener(new LuckyFlopColorClickListener(8, paintingTaskBrief, this));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * As an inner class, it reads this dialog's current parent fragment when the lazy calls it,
     * which happens once. Without a parent it returns null instead of a view model.
     */
    public final class ParentViewModelProvider extends Lambda<DiscoverViewModel> implements Function0<DiscoverViewModel> {
        public ParentViewModelProvider() {
            super(0);
        }

        @Override // kotlin.jvm.functions.Function0
        public final DiscoverViewModel invoke() {
            Fragment parentFragment = LuckyFlopDialogFragment.this.getParentFragment();
            return parentFragment != null ? (DiscoverViewModel) ViewModelUtils.get(DiscoverViewModel.class, parentFragment) : null;
        }
    }
}
